package app.actions

/**
 * Download and channel actions come with defaults, but dismiss has none.
 */
interface DownloadChannelHandler : DownloadHandler, ChannelHandler, SaveToPlaylistAction {
    fun dismiss()
}
