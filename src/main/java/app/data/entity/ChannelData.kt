/*
 * Room row holding a channel's name and integer following state, unique per channel URL.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "channel_data_table")
data class ChannelData(
    @PrimaryKey
    val channelUrl: String,
    val channelName: String,
    val followingState: Int
)
