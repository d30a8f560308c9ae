/*
 * Resolves download links for a video id through a converter site and caches them together with
 * per-format file sizes. getMateDownloadUrlDataByTag first reuses a stored link younger than one
 * hour. Otherwise it calls getMateId, which reads a cached id or scrapes the watch page for one,
 * storing size rows from that page's table along the way. With the id, it asks the convert
 * endpoint for the tag's file type and quality, takes the first href from the reply and saves it
 * with the current time. The remaining public methods only pick a tag or loop over tags.
 */
package mate.extractor

import android.content.Context
import android.os.Build
import app.data.entity.MateDownloadUrlData
import app.data.entity.MateFileDetailsData
import app.util.Logger
import com.pelvelor.sekkonds.tube.extractor.all_data_base.TubeExtractorDataBase
import network.HttpClientHolder
import network.ServerSettings
import app.client.TubeClient
import streams.helper.TubeRepository
import java.net.URL

class MateExtractor(val context: Context) {

    companion object {
        private var instance: MateExtractor? = null
        /**
         * Creates one shared instance lazily; the context passed on the first call is kept, and
         * contexts passed later are ignored.
         */
        fun obtain(context: Context) = instance ?: MateExtractor(context).also { instance = it }
    }

    /**
     * Returns the reported length from the response headers, or -1 when the length is unknown or
     * any exception occurs; a connect attempt waits at most 5000 ms.
     */
    private fun fetchContentLength(url: String): Long {
        return try {
            val connection = URL(url).openConnection()
            connection.connectTimeout = 5000
            connection.connect()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) connection.contentLengthLong
            else connection.contentLength.toLong()
        } catch (e: Exception) {
            -1L
        }
    }

    // Lấy metadata dung lượng file qua DAO
    suspend fun getAllMateDetailsFileData(tubeId: String): List<MateFileDetailsData> {
        // A null database or DAO yields an empty list rather than an error.
        val dao = TubeExtractorDataBase.getInstance(context)?.fileDetailsDao
        return dao?.getByTubeId(tubeId) ?: emptyList()
    }

    suspend fun getAllMateDownloadUrl(tubeId: String): ArrayList<MateDownloadUrlData> {
        val result = arrayListOf<MateDownloadUrlData>()
        val tags = TubeClient.values()

        for (tag in tags) {
            // These three tags are left out of the bulk lookup; STREAM_M4A_128 is still reachable
            // through getMateDownloadUrl.
            if (tag == TubeClient.STREAM_MP4_1440 || tag == TubeClient.STREAM_MP4_2160 || tag == TubeClient.STREAM_M4A_128) {
                continue
            }
            // Tags are resolved one after another, so each logged delta is the full lookup time
            // for that tag.
            val start = System.currentTimeMillis()
            val urlData = getMateDownloadUrlDataByTag(tubeId, tag)
            if (urlData != null) result.add(urlData)
            
            val finish = System.currentTimeMillis()
            Logger.logError("tag = ${tag} delta time ms = ${finish - start}\n")
            Logger.logError("---\n")
        }
        return result
    }

    suspend fun getMateDownloadUrl(tubeId: String): MateDownloadUrlData? {
        return getMateDownloadUrlDataByTag(tubeId, TubeClient.STREAM_M4A_128)
    }

    suspend fun getMateDownloadUrlDataByTag(tubeId: String, tag: TubeClient): MateDownloadUrlData? {
        val repo = TubeRepository.getInstance(context)
        val dataSave = repo.getMateDownloadUrlData(tubeId, tag)
        
        if (dataSave != null) {
            try {
                // timeStampString holds epoch milliseconds written at insert; an entry 30 minutes
                // old gives dt 1,800,000, which is under the 3,600,000 limit, so it is returned as
                // is.
                val dt = System.currentTimeMillis() - dataSave.timeStampString.toLong()
                if (dt < 60 * 60 * 1000) {
                    return dataSave
                } else {
                    // Removal is keyed on tubeId alone; afterwards a fresh link is requested.
                    repo.deleteMateDownloadUrlData(tubeId)
                }
            } catch (e: Exception) {
                // An unreadable cached entry is ignored and the URL is fetched again
            }
        }

        val mateId = getMateId(tubeId)
        // getMateId returns an empty string on every failure and rejects ids of two characters or
        // fewer, so this guard means there is no usable id.
        if (mateId.length < 3) return null

        val ajaxUrl = "${ServerSettings.converterSite}/mates/en5/convert?type=youtube&_id=${mateId}&v_id=${tubeId}&ajax=1&token=&ftype=${tag.fileType}&fquality=${tag.quality}"
        
        return try {
            val client = HttpClientHolder.client()
            val response = client.pages(ajaxUrl, tubeId, tag.fileType, tag.quality, mateId, "${ServerSettings.converterSite}/youtube/$tubeId")
            val responseStr = response.body() ?: return null
            
            // Matches href=\"...\" where the quotes arrive backslash-escaped inside a JSON string;
            // the lazy group takes only the first link.
            val targetString = "href=\\\\\\\"(.*?)\\\\\\\""
            val pattern = Regex(targetString)
            val matcher = pattern.find(responseStr)
            if (matcher == null) {
                null
            } else {
                // Undoes JSON escaping: \/ becomes /, and both escaped ampersand forms become &.
                val dlUrl = matcher.groupValues[1].replace("\\/", "/").replace("\\\\u0026", "&").replace("\\u0026", "&")
                // A link containing //app. counts as no result and is not cached.
                if (dlUrl.contains("//app.")) null
                else {
                    val urlData = MateDownloadUrlData(
                        0,
                        tubeId,
                        dlUrl,
                        tag.toString(),
                        System.currentTimeMillis().toString(),
                        100.toString()
                    )
                    // The stored current time is what the one-hour freshness check reads on the
                    // next call.
                    repo.insertMateDownloadUrlData(urlData)
                    urlData
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getMateId(tubeId: String): String {
        try {
            // A stored id short-circuits the scrape, so the size table below is parsed only when
            // no id is cached; a database error ends the lookup with an empty string.
            val dbData = TubeRepository.getInstance(context).getMateIdData(tubeId)
            if (dbData != null) return dbData.mateId
        } catch (e: Exception) {
            return ""
        }

        val getIdUrl = "${ServerSettings.videoSite}/watch?v=$tubeId"
        val response = try {
            val client = HttpClientHolder.client()
            client.fetchWatchPage(getIdUrl, "${ServerSettings.converterSite}/vi/youtube/$tubeId")
        } catch (e: Exception) {
            return ""
        }

        val responseRaw = response.body() ?: return ""
        // The unescaped copy is used for table parsing, while the id regex below runs on the raw
        // body, where the quotes are still escaped.
        val responseString = responseRaw.replace("\\/", "/").replace("\\\"", "\"")
        
        val matcher = Regex("k__id\\s*=\\s*\\\\\\\"(.*?)\\\\\\\";").find(responseRaw)

        if (matcher == null) {
            Logger.logError("mate id result null")
            return ""
        }
        val mateId = matcher.groupValues[1]
        // Ids of two characters or fewer are treated as no id, and no size rows are stored for
        // them.
        if (mateId.length <= 2) return ""

        // Each table row lists a format and its file size; a failing row is skipped
        val tableMatch = Regex("<tr>(.*?)</tr>").findAll(responseString)
        for (rowMatcher in tableMatch) {
            val rowStr = rowMatcher.groupValues[1]
            val cellMatch = Regex("<td>(.*?)</td>").findAll(rowStr).toList()
            // Rows with fewer than two cells hold no format-and-size pair and are skipped.
            if (cellMatch.size < 2) continue
            
            try {
                val sizeString = cellMatch[0].groupValues[1]
                var fileSize = cellMatch[1].groupValues[1]
                // Sizes without MB are stored as the placeholder -- MB.
                if (!fileSize.contains("MB")) fileSize = "-- MB"

                // Rows mentioning .mp3 map to STREAM_MP3_128; other rows take the first TubeClient
                // whose formatName appears in the first cell, and rows with no match are skipped.
                if (sizeString.contains(".mp3")) {
                    val tagString = TubeClient.STREAM_MP3_128.toString()
                    val dbInstance = TubeExtractorDataBase.getInstance(context)
                    // An existing row for this video and tag is kept, so repeated scrapes add no
                    // duplicates.
                    if (dbInstance?.fileDetailsDao?.getByTubeIdAndStream(tubeId, tagString) != null) continue
                    val data = MateFileDetailsData(0, tubeId, tagString, fileSize)
                    dbInstance?.fileDetailsDao?.let { dao -> dao.insert(data) }
                    Logger.logError(data.toString())
                } else {
                    val tag = TubeClient.values().firstOrNull { sizeString.contains(it.formatName) } ?: continue
                    
                    val dbInstance = TubeExtractorDataBase.getInstance(context)
                    if (dbInstance?.fileDetailsDao?.getByTubeIdAndStream(tubeId, tag.toString()) != null) continue
                    
                    val data = MateFileDetailsData(0, tubeId, tag.toString(), fileSize)
                    dbInstance?.fileDetailsDao?.let { dao -> dao.insert(data) }
                    Logger.logError(data.toString())
                }
            } catch (e: Exception) {
                continue
            }
        }
        try {
            // The id is saved only after the table pass; a failed save returns empty, so the
            // caller gets no id even though the size rows were already stored.
            TubeRepository.getInstance(context).saveMateIdData(tubeId, mateId)
        } catch (e: Exception) {
            return ""
        }
        return mateId
    }

    suspend fun getMateMp3DownloadUrl(tubeId: String): MateDownloadUrlData? {
        return getMateDownloadUrlDataByTag(tubeId, TubeClient.STREAM_MP3_128)
    }
}
