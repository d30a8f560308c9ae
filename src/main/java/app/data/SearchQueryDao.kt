/*
 * Suspending listing and deleting of saved search queries, plus a blocking insert that returns the
 * rowid of the new row.
 */
package app.data

import app.data.entity.SearchQueryData

/**
 * Room access for search_query_data_table; SearchQueryDaoImpl implements it.
 */
abstract class SearchQueryDao {
    abstract suspend fun getAllSearchQueries(): List<SearchQueryData>
    abstract suspend fun deleteByQuery(query: String)
    abstract suspend fun deleteAll()
    abstract fun insert(searchQueryData: SearchQueryData): Long
}
