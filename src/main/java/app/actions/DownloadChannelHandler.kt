package app.actions

/**
 * Download and channel actions come with defaults, but removeFromHistory has none.
 */
interface DownloadChannelHandler : DownloadHandler, ChannelHandler, SaveToPlaylistAction {
    fun removeFromHistory()
}
