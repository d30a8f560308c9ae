/*
 * Room table linking each tubeId, its primary key, to a single mateId string.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mate_id_data_table")
data class MateIdData(
    @PrimaryKey
    val tubeId: String,
    val mateId: String
)
