/*
 * Suspending lookup, insert and delete of download url rows; a lookup needs both tubeId and
 * streamTag and can yield null.
 */
package app.data

import app.data.entity.TubeDownloadUrlData

/**
 * Room access for tube_download_url_data_table; TubeDownloadUrlDao implements it.
 */
interface TubeDownloadUrlAccess {
    suspend fun getByTubeIdAndStreamTag(tubeId: String, streamTag: String): TubeDownloadUrlData?
    suspend fun insert(tubeUrlData: TubeDownloadUrlData)
    suspend fun deleteByTubeId(tubeId: String)
}
