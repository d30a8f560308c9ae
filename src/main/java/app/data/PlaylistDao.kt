/*
 * Playlists are deleted by a String id and listed whole; delete and the inserts block the caller.
 */
package app.data

import app.data.entity.PlaylistData

/**
 * Room access for playlist_data_table; PlaylistDaoImpl implements it.
 */
abstract class PlaylistDao {
    abstract suspend fun deleteById(id: String)
    abstract suspend fun getAll(): List<PlaylistData>
    abstract fun delete(playlistData: PlaylistData)
    abstract fun insert(playlistData: PlaylistData): Long
    abstract fun insertAll(vararg playlistDatas: PlaylistData)
}
