package app.actions

/**
 * This extends SaveToPlaylistAction with hide, which has no default body.
 */
interface Hideable : SaveToPlaylistAction {
    fun hide()
}
