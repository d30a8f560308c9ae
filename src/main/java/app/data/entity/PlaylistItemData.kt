/*
 * Room entity for one playlist entry, holding a tube id and path tagged with a playlistId string.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "playlist_item_data_table")
data class PlaylistItemData(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val playlistId: String,
    val tubeId: String,
    val path: String
)
