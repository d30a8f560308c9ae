package app.actions

/**
 * This has no parent interfaces, and deletePlaylist and renamePlaylist are both abstract.
 */
interface Playback {
    fun deletePlaylist()
    fun renamePlaylist()
}
