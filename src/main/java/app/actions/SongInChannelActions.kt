/*
 * Combines download and save-to-playlist actions for rows within a channel.
 */
package app.actions

interface SongInChannelActions: DownloadHandler, SaveToPlaylistAction
