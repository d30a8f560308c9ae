package app.playlist

import app.data.entity.PlaylistItemData

/**
 * Immutable playlist view with id, name, its PlaylistItemData entries and an isItemInPlaylist
 * flag.
 */
data class LocalPlaylistData(
    val playlistId: String,
    val playlistName: String,
    val listItem: List<PlaylistItemData>,
    val isItemInPlaylist: Boolean
)
