/*
 * A playlist item is found and deleted by its playlist id plus path. Only insert is a plain
 * blocking call, and it returns a Long.
 */
package app.data

import app.data.entity.PlaylistItemData

/**
 * Room access for playlist_item_data_table; PlaylistItemDaoImpl implements it.
 */
abstract class PlaylistItemDao {
    abstract suspend fun findByPlaylistAndPath(playlistId: String, path: String): PlaylistItemData?
    abstract suspend fun getAllByPlaylistId(playlistId: String): List<PlaylistItemData>
    abstract suspend fun deleteByPlaylistAndPath(playlistId: String, path: String)
    abstract suspend fun deleteByPlaylistId(playlistId: String)
    abstract fun insert(playlistItemData: PlaylistItemData): Long
}
