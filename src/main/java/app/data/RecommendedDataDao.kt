/*
 * Blocking insert and suspending lookup by tubeId for cached recommendation rows; the lookup
 * yields null when no row matches.
 */
package app.data

import app.data.entity.RecommendStreamData

/**
 * Room access for recommended_data_table; RecommendedDataDaoImpl implements it.
 */
abstract class RecommendedDataDao {
    abstract suspend fun getRecommendedData(tubeId: String): RecommendStreamData?
    abstract fun insert(recommendStreamData: RecommendStreamData): Long
}
