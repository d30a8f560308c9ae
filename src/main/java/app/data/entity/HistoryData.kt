/*
 * Room play-history table with one row per tubeId, its timestamp kept as a String.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "play_history_data_table")
data class HistoryData(
    @PrimaryKey
    val tubeId: String,
    val timeStamp: String
)
