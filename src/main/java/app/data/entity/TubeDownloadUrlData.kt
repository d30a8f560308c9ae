/*
 * Room entity for download URLs, keyed by a generated id so one tubeId can span several rows, each
 * with its own expiry and tag string.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tube_download_url_data_table")
data class TubeDownloadUrlData(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val tubeId: String,
    val downloadUrl: String,
    val expireTimestamp: String,
    val streamTagString: String
)
