/*
 * One suspending lookup by channel URL; delete and the inserts run on the calling thread.
 */
package app.data

import app.data.entity.FirstChannelItem

/**
 * Room access for first_channel_item_data_table; FirstChannelItemDao implements it.
 */
abstract class FirstChannelItemAccess {
    abstract suspend fun getByChannelUrl(channelUrl: String): FirstChannelItem?
    abstract fun delete(value: FirstChannelItem)
    abstract fun insert(value: FirstChannelItem): Long
    abstract fun insertAll(vararg values: FirstChannelItem)
}
