/*
 * Room table of search queries whose primary key is the query text, so each query appears once.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_query_data_table")
data class SearchQueryData(
    @PrimaryKey val searchQuery: String
)
