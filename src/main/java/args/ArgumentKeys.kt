/*
 * Each function returns the same fixed key on every call, so senders and readers match.
 */
package args

/** The keys of the arguments screens are started with. */
object ArgumentKeys {
    fun bundleKey(): String = "arguments.bundle"
    fun playlistIdKey(): String = "arguments.playlist.id"
    fun playlistNameKey(): String = "arguments.playlist.name"
}
