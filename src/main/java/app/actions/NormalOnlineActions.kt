/*
 * Combines download, channel and save-to-playlist actions for online rows.
 */
package app.actions

interface NormalOnlineActions: DownloadHandler, ChannelHandler, SaveToPlaylistAction
