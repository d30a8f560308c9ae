/*
 * Room entity keyed by tubeId, storing recommended ids as one string plus an update timestamp.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recommended_data_table")
data class RecommendStreamData(
    @PrimaryKey val tubeId: String,
    val recommendIdListString: String,
    val updateTimeStamp: String
)
