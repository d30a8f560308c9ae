/*
 * A single callback for saving the current item to a playlist.
 */
package app.actions

interface SaveToPlaylistAction {
    fun saveToPlaylist()
}
