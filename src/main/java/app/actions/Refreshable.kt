package app.actions

/**
 * This adds delete, which has no default body, to SaveToPlaylistAction.
 */
interface Refreshable: SaveToPlaylistAction {
    fun delete()
}
