package app.actions

/**
 * This adds refresh, which has no default body, to SaveToPlaylistAction.
 */
interface Refreshable: SaveToPlaylistAction {
    fun refresh()
}
