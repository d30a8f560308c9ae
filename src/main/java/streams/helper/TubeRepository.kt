package streams.helper

import android.content.Context
import app.client.TubeClient
import app.data.entity.MateDownloadUrlData
import app.data.entity.MateIdData
import app.data.entity.TubeDownloadUrlData
import com.pelvelor.sekkonds.tube.extractor.all_data_base.TubeExtractorDataBase

/**
 * The store TubeExtractor and MateExtractor save to and load from: stream urls by video id and tag,
 * converter ids, and converter download urls, in TubeExtractorDataBase.
 */
class TubeRepository(val context: Context) {

    companion object {
        private var instance: TubeRepository? = null

        fun getInstance(context: Context): TubeRepository =
            instance ?: TubeRepository(context).also { instance = it }
    }

    private val dataBase: TubeExtractorDataBase?
        get() = TubeExtractorDataBase.getInstance(context)

    suspend fun save(data: TubeDownloadUrlData) {
        dataBase?.tubeDownloadUrlDao?.insert(data)
    }

    /**
     * The stored stream url of tubeId for tag, or null. A url past its expire time (epoch seconds)
     * is dropped, with every stored url of that video.
     */
    suspend fun load(tubeId: String, tag: TubeClient): TubeDownloadUrlData? {
        val dao = dataBase?.tubeDownloadUrlDao ?: return null
        val data = dao.getByTubeIdAndStreamTag(tubeId, tag.toString()) ?: return null
        val expire = data.expireTimestamp.toLongOrNull() ?: 0L
        if (expire <= System.currentTimeMillis() / 1000) {
            dao.deleteByTubeId(tubeId)
            return null
        }
        return data
    }

    suspend fun getMateDownloadUrlData(tubeId: String, tag: TubeClient): MateDownloadUrlData? =
        dataBase?.mateDownloadUrlDao?.getByTubeIdAndStream(tubeId, tag.toString())

    suspend fun insertMateDownloadUrlData(data: MateDownloadUrlData) {
        dataBase?.mateDownloadUrlDao?.insert(data)
    }

    suspend fun deleteMateDownloadUrlData(tubeId: String) {
        dataBase?.mateDownloadUrlDao?.deleteByTubeId(tubeId)
    }

    suspend fun getMateIdData(tubeId: String): MateIdData? = dataBase?.mateIdDao?.getByTubeId(tubeId)

    suspend fun saveMateIdData(tubeId: String, mateId: String) {
        dataBase?.mateIdDao?.insert(MateIdData(tubeId, mateId))
    }
}
