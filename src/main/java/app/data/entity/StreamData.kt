/*
 * Room entity and Serializable record for one stream, keyed by tubeId, with all its metadata
 * stored as strings.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "stream_data_table")
data class StreamData (
    @PrimaryKey val tubeId: String,
    val path: String,
    val name: String,
    val durationSec: String,
    val channelUrl: String,
    val channelName: String,
    val viewCount: String,
    val publishedTimeText: String
) : Serializable {
    fun isHttpPath(): Boolean {
        if (path.contains("http")) {
            return true
        }
        return false
    }
}
