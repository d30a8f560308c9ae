package app.actions

/**
 * It has the same parents as DownloadChannelHandler but adds play instead of dismiss.
 */
interface Playable : DownloadHandler, ChannelHandler, SaveToPlaylistAction {
    fun play()
}
