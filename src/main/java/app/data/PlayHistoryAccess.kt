/*
 * The clearing and listing calls suspend, while delete and the inserts are plain functions that
 * block the caller.
 */
package app.data

import app.data.entity.HistoryData

/**
 * Room access for play_history_data_table; PlayHistoryDao implements it.
 */
abstract class PlayHistoryAccess {
    abstract suspend fun deleteAll()
    abstract suspend fun deleteByTubeId(tubeId: String)
    abstract suspend fun getAll(): List<HistoryData>
    abstract fun delete(value: HistoryData)
    abstract fun insert(value: HistoryData): Long
    abstract fun insertAll(vararg values: HistoryData)
}
