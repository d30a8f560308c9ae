/*
 * The two lookups suspend; delete and the inserts are plain functions that block the calling
 * thread.
 */
package app.data

import app.data.entity.ChannelData

/**
 * Room access for channel_data_table; ChannelDataDao implements it.
 */
abstract class ChannelDao {
    /**
     * The following state is passed as a String.
     */
    abstract suspend fun getChannelsByFollowingState(follow: String): List<ChannelData>
    abstract suspend fun getByChannelUrl(channelUrl: String): ChannelData?
    abstract fun delete(value: ChannelData)
    abstract fun insert(value: ChannelData): Long
    abstract fun insertAll(vararg values: ChannelData)
}
