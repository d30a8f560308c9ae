/*
 * Both methods suspend, and each tube id looks up at most one row.
 */
package app.data

import app.data.entity.MateIdData

/**
 * Room access for mate_id_data_table; MateIdDaoImpl implements it.
 */
interface MateIdDao {
    suspend fun insert(mateIdData: MateIdData)
    suspend fun getByTubeId(tubeId: String): MateIdData?
}
