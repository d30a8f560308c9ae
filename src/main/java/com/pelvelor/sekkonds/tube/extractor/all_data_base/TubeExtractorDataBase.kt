/*
 * Declares the Room database for the extractor's ids, download URLs and file details, with one DAO
 * per entity. A synchronized companion caches one instance that is created on first request.
 */
package com.pelvelor.sekkonds.tube.extractor.all_data_base

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.FileDetailsDao
import app.data.MateDownloadUrlDao
import app.data.MateIdDao
import app.data.TubeDownloadUrlAccess
import app.data.entity.MateDownloadUrlData
import app.data.entity.MateFileDetailsData
import app.data.entity.MateIdData
import app.data.entity.TubeDownloadUrlData

@Database(
    version = 1,
    entities = [MateIdData::class, MateDownloadUrlData::class, TubeDownloadUrlData::class, MateFileDetailsData::class]
)
abstract class TubeExtractorDataBase: RoomDatabase() {
    abstract val mateIdDao: MateIdDao
    abstract val mateDownloadUrlDao: MateDownloadUrlDao
    abstract val tubeDownloadUrlDao: TubeDownloadUrlAccess
    abstract val fileDetailsDao: FileDetailsDao

    companion object {
        private var instance: TubeExtractorDataBase? = null

        /**
         * The lock makes the null check and the build atomic, so two threads can't create separate
         * databases. Later calls skip the builder and ignore context. Without a migration, a
         * schema version change clears all four tables.
         */
        @Synchronized
        fun getInstance(context: Context): TubeExtractorDataBase? {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context,
                    TubeExtractorDataBase::class.java,
                    "tube_extractor_database.db"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }

            return instance
        }
    }
}
