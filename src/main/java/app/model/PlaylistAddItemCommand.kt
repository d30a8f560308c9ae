/*
 * Copies a LocalPlaylistData into row fields when it is built. count and isSelected are mutable,
 * and changing them leaves localPlaylist unchanged.
 */
package app.model

import app.data.entity.PlaylistItemData
import app.playlist.LocalPlaylistData

/**
 * A playlist row: its name and song count, whether the song being added is in it, and its first
 * song for the thumbnail.
 */
class PlaylistAddItemCommand(val localPlaylist: LocalPlaylistData) {
    val playlistId: String = localPlaylist.playlistId
    val playlistName: String = localPlaylist.playlistName
    var count: Int = localPlaylist.listItem.size
    var isSelected: Boolean = localPlaylist.isItemInPlaylist
    /**
     * Null when the playlist has no songs.
     */
    val playlistItem: PlaylistItemData? = localPlaylist.listItem.firstOrNull()
}
