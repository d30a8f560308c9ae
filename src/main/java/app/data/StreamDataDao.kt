/*
 * Suspending lookup of one song by tubeId, and blocking inserts of one song or of a whole list.
 */
package app.data

import app.data.entity.StreamData

/**
 * Room access for stream_data_table; StreamDataDaoImpl implements it.
 */
abstract class StreamDataDao {
    abstract suspend fun getStreamData(tubeId: String): StreamData?
    abstract fun insert(streamData: StreamData): Long
    abstract fun insert(streamDataList: List<StreamData>)
}
