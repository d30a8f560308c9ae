package app.actions

/**
 * It has the same parents as DownloadChannelHandler but adds removeFromQueue instead of
 * removeFromHistory.
 */
interface Playable : DownloadHandler, ChannelHandler, SaveToPlaylistAction {
    fun removeFromQueue()
}
