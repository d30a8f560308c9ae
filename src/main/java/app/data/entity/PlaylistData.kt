package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room fills in id on insert when it is 0, because autoGenerate is set.
 */
@Entity(tableName = "playlist_data_table")
data class PlaylistData(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val playlistName: String
)
