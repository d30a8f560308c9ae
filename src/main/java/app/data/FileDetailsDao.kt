/*
 * Rows are found by tube id, either all of them or the one for a given stream tag; the writes
 * block the caller.
 */
package app.data

import app.data.entity.MateFileDetailsData

/**
 * Room access for mate_file_details_table; FileDetailsDaoImpl implements it.
 */
abstract class FileDetailsDao {
    abstract suspend fun getByTubeId(tubeId: String): List<MateFileDetailsData>
    abstract suspend fun getByTubeIdAndStream(tubeId: String, streamTagString: String): MateFileDetailsData?
    abstract fun delete(mateFileDetailsData: MateFileDetailsData)
    abstract fun insert(mateFileDetailsData: MateFileDetailsData): Long
    abstract fun insertAll(vararg mateFileDetailsDatas: MateFileDetailsData)
}
