package app.actions

/**
 * This extends SaveToPlaylistAction with removeFromQueue, which has no default body.
 */
interface Hideable : SaveToPlaylistAction {
    fun removeFromQueue()
}
