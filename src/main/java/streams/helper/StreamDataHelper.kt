/*
 * Fetches and caches video stream metadata, watch history, search queries, recommendations and
 * channel avatars, checking StreamDetailsDataBase first and going to the network only when no
 * local row exists. Recommendations come from scraping the watch page's radio playlist with Jsoup
 * and a regex. Each scraped id is resolved through getStreamDetailsDataById, which searches by the
 * id and caches the exact match. The ids that resolve are stored as one ';'-joined string keyed by
 * the source id, and both recommendation readers later split that string. The companion object
 * hands out one shared instance.
 */
package streams.helper

import android.content.Context
import app.data.entity.ChannelAvatarData
import app.data.entity.HistoryData
import app.data.entity.RecommendStreamData
import app.data.entity.SearchQueryData
import app.data.entity.StreamData
import app.util.Logger
import com.pelvelor.sekkonds.tube.extractor.all_data_base.StreamDetailsDataBase
import network.ServerSettings
import org.jsoup.Jsoup
import app.youtube.api.ApiHelper
import util.QueryCleaner

class StreamDataHelper(val context: Context) {
  private val encoding: String = "UTF-8"
  private val userAgent: String = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36"

  /**
   * Returns the local row when there is one. Otherwise it searches for the raw id with autoSave
   * off, so the id is not recorded as a search query. Only a result whose tubeId equals the id
   * exactly is cached and returned, and null means no result matched.
   */
  suspend fun getStreamDetailsDataById(tubeId: String): StreamData? {
    val localData = getLocalStreamData(tubeId)
    if (localData != null) {
      return localData
    }

    // Not cached locally: look the id up through search and cache the exact match
    val searchResult = getSearchResult(tubeId, false)
    for (streamData: StreamData in searchResult) {
      if (streamData.tubeId == tubeId) {
        saveStreamData(streamData)
        return streamData
      }
    }

    return null
  }

  suspend fun addWatchHistory(tubeId: String) {
    val currentTimeMillis = System.currentTimeMillis()
    // The visit time is stored as epoch milliseconds in string form.
    val historyData = HistoryData(tubeId, currentTimeMillis.toString())

    val streamDetailsDataBase = StreamDetailsDataBase.getInstance(context)
    streamDetailsDataBase?.playHistoryDao?.insert(historyData)
  }

  /**
   * Returns scraped ids without resolving them to StreamData. Any exception is swallowed, and
   * because ids are only copied out at the end, the list comes back empty.
   */
  suspend fun getRelatedVideoIds(tubeId: String): ArrayList<String> {
    val outDataList: ArrayList<String> = ArrayList()
    try {
      val url = "${ServerSettings.videoSite}/watch?v=${tubeId}&list=RD${tubeId}"
      val html = Jsoup.connect(url).userAgent(userAgent).get().toString()
      val videoIdMap = HashMap<String, String>()
      val videoIdPattern =
        Regex("\\\"playlistPanelVideoRenderer\\\":.*?vi/([0-9a-zA-Z\\\\-_-]{11})/", RegexOption.IGNORE_CASE)
      for (videoMatch in videoIdPattern.findAll(html)) {
        val matchGroup = videoMatch.groupValues[1]
        videoIdMap[matchGroup] = matchGroup
      }

      // Drops the source video so it is not returned as related to itself.
      videoIdMap.remove(tubeId)

      for ((_, value) in videoIdMap) {
        outDataList.add(value)
      }
    } catch (e: Exception) {
    }
    return outDataList

  }


  suspend fun saveStreamData(data: StreamData) {
    val streamDetailsDataBase = StreamDetailsDataBase.getInstance(context)

    // The insert runs inside the database's runInTransaction block.
    streamDetailsDataBase?.runInTransaction(Runnable {
      StreamDetailsDataBase.getInstance(context)?.streamDataDao?.insert(data)
    })
  }

  suspend fun getSearchSuggestions(query: String): List<String> {
    val cleanQuery = QueryCleaner.clean(query)
    if (cleanQuery.length != 0) {
      // A cleaned query containing "http", "youtu" or "tube" (case-sensitive) is treated as a link
      // and gets no suggestions. The raw query, not the cleaned one, is what is sent to the API.
      if (!(cleanQuery.contains("http", ignoreCase = false) || cleanQuery.contains("youtu", ignoreCase = false) || cleanQuery.contains("tube", ignoreCase = false))) {
        return ApiHelper.getInstance(context).getSearchSuggest(query)
      }
    }
    return ArrayList()
  }

  /**
   * An empty cleaned query or a link-like one, which here also includes "saregama", yields an
   * empty list. autoSave controls both saving the raw query and the flag passed to
   * getSearchResults.
   */
  suspend fun getSearchResult(query: String, autoSave: Boolean = true): ArrayList<StreamData> {
    val cleanQuery = QueryCleaner.clean(query)
    if (cleanQuery.length == 0) {
      return ArrayList()
    }
    if (cleanQuery.contains("http") || cleanQuery.contains("youtu") || cleanQuery.contains("tube") || cleanQuery.contains("saregama")) {
      return ArrayList()
    }
    if (autoSave) saveSearchQuery(query)
    return ApiHelper.getInstance(context).getSearchResults(query, autoSave)
  }

  suspend fun getStreamDataRecommend(tubeId: String): ArrayList<StreamData> {
    val url = "${ServerSettings.videoSite}/watch?v=${tubeId}&list=RD${tubeId}"
    val outDataList = ArrayList<StreamData>()
    var streamData: StreamData?
    val streamDetailsDataBase = StreamDetailsDataBase.getInstance(context)
    val localData = streamDetailsDataBase?.recommendedDao?.getRecommendedData(tubeId)
    if (localData != null) {
      // A stored string such as "a;b;" splits with a trailing empty element, and the length > 5
      // check skips it. Each remaining id may trigger its own search when it is not cached.
      val recommendedIds = localData.recommendIdListString.split(";")
      for (id: String in recommendedIds) {
        if (id.length > 5) {
          streamData = getStreamDetailsDataById(id)
          if (streamData != null) {
            outDataList.add(streamData)
          }
        }
      }
      Logger.logError("local recommend")
      return outDataList
    }
    try {
      val html = Jsoup.connect(url).userAgent(userAgent).get().toString()
      val videoIdMap = HashMap<String, String>()
      val videoIdPattern =
        Regex("\\\"playlistPanelVideoRenderer\\\":.*?vi/([0-9a-zA-Z\\\\-_-]{11})/", RegexOption.IGNORE_CASE)
      for (videoMatch in videoIdPattern.findAll(html)) {
        val matchGroup = videoMatch.groupValues[1]
        videoIdMap[matchGroup] = matchGroup
      }


      videoIdMap.remove(tubeId)
      Logger.logError("video hash map size = " + videoIdMap.size)
      val buffer: StringBuilder = StringBuilder()
      // Only ids that resolve are appended. For example, scraped ids x and y where y resolves to
      // null store "x;".
      for ((_, key) in videoIdMap) {
        Logger.logError("id = " + key)
        streamData = getStreamDetailsDataById(key)
        if (streamData != null) {
          outDataList.add(streamData)
          buffer.append(key).append(";")
        }
      }
      // Cache the resolved ids as a ';'-separated list for the local path above
      val buffRecommend: String = buffer.toString()
      // The recommendation timestamp is kept in epoch seconds, whereas watch history uses
      // milliseconds.
      val currentTimeSeconds = (System.currentTimeMillis() / 1000).toString()
      // The row is inserted even when no id resolved and the buffer is empty.
      StreamDetailsDataBase.getInstance(context)?.recommendedDao?.insert(
        RecommendStreamData(tubeId, buffRecommend, currentTimeSeconds)
      )
    } catch (e: Exception) {
      Logger.logError("get page ex = ${e.message}")
    }
    return outDataList
  }

  suspend fun saveSearchQuery(query: String) {
    val streamDetailsDataBase = StreamDetailsDataBase.getInstance(context)

    val queryData = SearchQueryData(query)
    streamDetailsDataBase?.searchQueryDao?.insert(queryData)
  }

  /**
   * Checks the cached avatar first, then fetches the channel's "/videos" page. It takes the first
   * href that starts with avatarHost, which is regex-escaped so its dots match literally, and
   * caches that URL. It returns null when nothing matches or the request throws.
   */
  suspend fun getChannelAvatarData(channelUrl: String): ChannelAvatarData? {
    val streamDetailsDataBase = StreamDetailsDataBase.getInstance(context)

    val channelAvatarData = streamDetailsDataBase?.channelAvatarDao?.getByChannelUrl(channelUrl)

    if (channelAvatarData != null) {
      return channelAvatarData
    }

    try {
      val url = "${ServerSettings.videoSite}${channelUrl}/videos"
      val html = Jsoup.connect(url).userAgent(userAgent).get().toString()
      val avatarMatch = Regex("href=\\\"(" + Regex.escape(ServerSettings.avatarHost) + ".*?)\\\"").find(html)
      if (avatarMatch != null) {
        val channelAvatar = ChannelAvatarData(channelUrl, avatarMatch.groupValues[1])
        StreamDetailsDataBase.getInstance(context)?.channelAvatarDao?.insert(channelAvatar)
        return channelAvatar
      }
    } catch (ex: Exception) {
      Logger.logError("ex =${ex.message}")
    }
    return null
  }

  suspend fun getLocalStreamData(id: String): StreamData? {
    val streamDetailsDataBase = StreamDetailsDataBase.getInstance(context)

    return streamDetailsDataBase?.streamDataDao?.getStreamData(id)
  }

  suspend fun getAllHistoryData(): List<HistoryData> {
    val streamDetailsDataBase = StreamDetailsDataBase.getInstance(context)

    // A missing database or DAO gives an empty list instead of null.
    val allHistoryList = streamDetailsDataBase?.playHistoryDao?.getAll() ?: listOf()

    return allHistoryList
  }


  /**
   * Matches the cached branch of getStreamDataRecommend but never scrapes. A null result means
   * nothing is cached, while an empty list means a cached entry exists but none of its ids
   * resolved.
   */
  suspend fun getLocalStreamDataRecommend(tubeId: String): ArrayList<StreamData>? {
    val outDataList: ArrayList<StreamData> = ArrayList()
    val streamDetailsDataBase = StreamDetailsDataBase.getInstance(context)
    val localData = streamDetailsDataBase?.recommendedDao?.getRecommendedData(tubeId)
    if (localData != null) {
      val recommendedIds = localData.recommendIdListString.split(";")
      for (id: String in recommendedIds) {
        if (id.length > 5) {
          val streamData = getStreamDetailsDataById(id)
          if (streamData != null) {
            outDataList.add(streamData)
          }
        }
      }
      Logger.logError("local recommend")
    } else {
      return null
    }
    return outDataList
  }

  suspend fun getAllSearchQueryHistory(): List<SearchQueryData> {
    val streamDetailsDataBase = StreamDetailsDataBase.getInstance(context)
    // A missing database or DAO gives an empty list.
    val queryList = streamDetailsDataBase?.searchQueryDao?.getAllSearchQueries() ?: ArrayList()
    return queryList
  }

  companion object {
    /**
     * The private setter limits writes to the companion, so only obtain assigns the instance.
     */
    private var instance: StreamDataHelper? = null
      get() {
        return field
      }

      private set(value) {
        field = value
      }

    /**
     * Creates the helper on the first call and keeps that first context. Contexts passed in later
     * calls are ignored.
     */
    fun obtain(context: Context): StreamDataHelper {

      if (instance == null) {
        instance = StreamDataHelper(context)
      }
      return instance!!
    }
  }
}
