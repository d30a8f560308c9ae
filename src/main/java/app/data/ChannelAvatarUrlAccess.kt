/*
 * The lookup suspends, while delete and the inserts are plain functions that run on the calling
 * thread.
 */
package app.data

import app.data.entity.ChannelAvatarData

/**
 * Room access for channel_avatar_url_table; ChannelAvatarUrlDao implements it.
 */
abstract class ChannelAvatarUrlAccess {
    abstract suspend fun getByChannelUrl(channelUrl: String): ChannelAvatarData?
    abstract fun delete(value: ChannelAvatarData)
    abstract fun insert(value: ChannelAvatarData): Long
    abstract fun insertAll(vararg values: ChannelAvatarData)
}
