/*
 * Declares the Room database for search queries, stream data, recommendations, channel avatars and
 * play history, with one DAO per entity. Callers get one shared instance through getInstance,
 * which builds it on the first call.
 */
package com.pelvelor.sekkonds.tube.extractor.all_data_base

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.ChannelAvatarUrlAccess
import app.data.PlayHistoryAccess
import app.data.RecommendedDataDao
import app.data.SearchQueryDao
import app.data.StreamDataDao
import app.data.entity.ChannelAvatarData
import app.data.entity.HistoryData
import app.data.entity.RecommendStreamData
import app.data.entity.SearchQueryData
import app.data.entity.StreamData

/**
 * This is version 5; because migration falls back to destruction, a device holding an older schema
 * loses all five tables' rows when it opens this build.
 */
@Database(
    version = 5,
    entities = [SearchQueryData::class, StreamData::class, RecommendStreamData::class, ChannelAvatarData::class, HistoryData::class]
)
abstract class StreamDetailsDataBase: RoomDatabase() {

    abstract val recommendedDao: RecommendedDataDao
    abstract val playHistoryDao: PlayHistoryAccess
    abstract val searchQueryDao: SearchQueryDao
    abstract val streamDataDao: StreamDataDao
    abstract val channelAvatarDao: ChannelAvatarUrlAccess

    companion object {
        private var instance: StreamDetailsDataBase? = null

        /**
         * Synchronized, so concurrent first calls create one database; the first caller's context
         * is the one used, and queries are allowed on the main thread.
         */
        @Synchronized
        fun getInstance(context: Context): StreamDetailsDataBase? {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context,
                    StreamDetailsDataBase::class.java,
                    "tube_stream_extractor_database.db"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }

            return instance
        }
    }
}
