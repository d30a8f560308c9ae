package app.actions

/**
 * This has the download and channel defaults but not SaveToPlaylistAction, and removeFromPlaylist
 * must be implemented.
 */
interface ChannelShowHandler : DownloadHandler, ChannelHandler {
    fun removeFromPlaylist()
}
