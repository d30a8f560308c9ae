/*
 * Declares the Room database for playlists and their items, with one DAO per entity, and hands out
 * one shared instance that is built on first use.
 */
package com.pelvelor.sekkonds.tube.extractor.all_data_base

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.PlaylistDao
import app.data.PlaylistItemDao
import app.data.entity.PlaylistData
import app.data.entity.PlaylistItemData

@Database(
    version = 1,
    entities = [PlaylistData::class, PlaylistItemData::class]
)
abstract class PlaylistDataBase: RoomDatabase() {
    abstract val playlistItemDao: PlaylistItemDao
    abstract val playlistDao: PlaylistDao

    companion object {
        private var instance: PlaylistDataBase? = null

        /**
         * Synchronized, so only one database gets built; if the stored schema version differs and
         * no migration exists, Room drops the tables and recreates them empty.
         */
        @Synchronized
        fun getInstance(context: Context): PlaylistDataBase? {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context,
                    PlaylistDataBase::class.java,
                    "tube_playlist_database.db"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }

            return instance
        }
    }
}
