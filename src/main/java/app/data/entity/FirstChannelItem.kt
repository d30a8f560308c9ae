package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table mapping each channel URL, its primary key, to one stored first item id.
 */
@Entity(tableName = "first_channel_item_data_table")
data class FirstChannelItem(
    @PrimaryKey
    val channelUrl: String,
    val firstId: String
)
