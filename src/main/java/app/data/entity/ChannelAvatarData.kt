/*
 * Room table keyed by channel URL, so each channel holds at most one avatar image URL.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "channel_avatar_url_table")
data class ChannelAvatarData(
    @PrimaryKey
    val channelUrl: String,
    val channelAvatarImageUrl: String
)
