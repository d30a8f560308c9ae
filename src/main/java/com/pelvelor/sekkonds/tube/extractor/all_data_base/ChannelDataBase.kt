/*
 * Declares the Room database for channel records and first channel items, with one DAO for each,
 * and hands out a single lazily built instance.
 */
package com.pelvelor.sekkonds.tube.extractor.all_data_base

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.ChannelDao
import app.data.FirstChannelItemAccess
import app.data.entity.ChannelData
import app.data.entity.FirstChannelItem

@Database(
    version = 1,
    entities = [ChannelData::class, FirstChannelItem::class]
)
abstract class ChannelDataBase: RoomDatabase() {
    abstract val channelDao: ChannelDao
    abstract val firstChannelItemDao: FirstChannelItemAccess

    companion object {
        private var instance: ChannelDataBase? = null

        /**
         * Synchronized, so simultaneous first calls build only one database; later calls ignore
         * context and return the cached instance, which allows main-thread queries.
         */
        @Synchronized
        fun getInstance(context: Context): ChannelDataBase? {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context,
                    ChannelDataBase::class.java,
                    "channel_database.db"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }

            return instance
        }
    }
}
