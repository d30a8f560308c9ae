/*
 * Every method suspends; a row is found by tube id and stream tag, and deleted by tube id alone.
 */
package app.data

import app.data.entity.MateDownloadUrlData

/**
 * Room access for mate_download_url_data_table; MateDownloadUrlDaoImpl implements it.
 */
interface MateDownloadUrlDao {
    suspend fun insert(mateDownloadUrlData: MateDownloadUrlData)
    suspend fun deleteByTubeId(tubeId: String)
    suspend fun getByTubeIdAndStream(tubeId: String, streamTagString: String): MateDownloadUrlData?
}
