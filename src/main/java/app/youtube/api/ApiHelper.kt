/*
 * Scrapes a video site for the video list of a channel (with its follow-up pages), for keyword
 * search results and for query suggestions. Responses are JSON, walked with org.json down fixed
 * key paths, and single fields are then pulled out of the JSON text of sub-objects with regular
 * expressions. Each video becomes a StreamData; StreamDataHelper is checked by videoId first, and
 * newly built entries are saved there (for search, only when autoSave is set). Paging keeps state
 * in the shared continuation field, which the parsed page fills and getNextChannelPageData reads,
 * so channel paging needs getChannelPageData first. The browse key used for paging is scraped once
 * and cached in clientConfig.
 */
package app.youtube.api

import android.content.Context
import app.data.entity.ClientVersionAndKey
import app.data.entity.NextPageData
import app.data.entity.StreamData
import app.util.Logger
import network.HttpClientHolder
import network.ServerSettings
import org.jsoup.Jsoup
import text.TextNormalizer
import org.json.JSONArray
import org.json.JSONObject
import streams.helper.StreamDataHelper
import java.util.Locale
import java.util.regex.Pattern

internal class ApiHelper(val context: Context) {

    /**
     * Taken from the default locale once, when the instance is built, so later locale changes are
     * not seen. It is used as the "lang" value "<language>;q=0.9" and as hl in the continuation
     * body.
     */
    val language = Locale.getDefault().language
    private val charset = "UTF-8"
    private val userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36"
    /**
     * Fixed client version sent with channel and search requests and paired with the scraped key
     * in clientConfig.
     */
    private val clientVersion = "2.20200327.05.01"

    /**
     * Token for the next channel page, or null when there is none. getChannelPageData and
     * getStreamDataListFormItems write it, and getNextChannelPageData reads it.
     */
    private var continuation: NextPageData? = null
    /**
     * Works on the JSON text of a sub-object and returns the first "simpleText" string value, or
     * "" when there is none. The lazy group stops at the next quote, so {"simpleText":"4:05"}
     * gives 4:05.
     */
    private fun extractSimpleTextValue(input: String?): String {
        val pattern = Pattern.compile("\\\"simpleText\\\":\\\"(.*?)\\\"", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(input)
        return if (matcher.find()) {
            matcher.group(1)!!
        } else {
            ""
        }


    }

    /**
     * Returns the first "text" value that is directly followed by a comma, so
     * {"runs":[{"text":"Name","navigationEndpoint":...}]} gives Name. It returns "" when no such
     * pair exists.
     */
    private fun extractText(input: String?): String {
        val pattern = Pattern.compile("\\\"text\\\":\\\"(.*?)\\\",", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(input)
        return if (matcher.find()) {
            matcher.group(1)!!
        } else {
            ""
        }
    }

    /**
     * Takes the first "url" value that is followed by a comma and strips every backslash, so an
     * escaped value such as \/channel\/abc becomes /channel/abc.
     */
    private fun extractUrl(input: String?): String {
        val pattern = Pattern.compile("\\\"url\\\":\\\"(.*?)\\\",", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(input)
        return if (matcher.find()) {
            matcher.group(1)!!.replace("\\", "")
        } else {
            ""
        }
    }

    /**
     * Uses the same pattern as extractSimpleTextValue and serves here for the published-time
     * label.
     */
    private fun extractSimpleText(input: String?): String {
        val pattern = Pattern.compile("\\\"simpleText\\\":\\\"(.*?)\\\"", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(input)
        return if (matcher.find()) {
            matcher.group(1)!!
        } else {
            ""
        }
    }

    /**
     * Matches only an object whose sole key is text, as in {"runs":[{"text":"Song"}]}, which gives
     * Song from the first run. Backslashes are removed from the result, and "" is returned when
     * nothing matches.
     */
    private fun extractBracedText(input: String?): String {
        val pattern = Pattern.compile("\\{\\\"text\\\":\\\"(.*?)\\\"\\}", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(input)
        return if (matcher.find()) {
            matcher.group(1)?.replace("\\", "")!!
        } else {
            ""
        }
    }

    /**
     * Does the same "simpleText" lookup, but falls back to "100" instead of "" when the text has
     * no such value.
     */
    private fun extractViewCount(input: String?): String {
        val pattern = Pattern.compile("\\\"simpleText\\\":\\\"(.*?)\\\"", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(input)
        return if (matcher.find()) {
            matcher.group(1)
        } else {
            "100"
        }
    }

    // Converts "m:ss" or "h:mm:ss" into a number of seconds; anything else gives "0"
    private fun parseDuration(lengthText: String): String {
        // "4:05" splits into two parts and gives 245, and "1:02:03" gives 3723. "LIVE" has one
        // part and gives "0". "a:05" throws NumberFormatException, which the catch turns into "0".
        val timeArray: List<String> = lengthText.split(":")
        try {
            return when (timeArray.size) {
                2 -> {
                    val min = timeArray.get(0).toInt()
                    val sec = timeArray.get(1).toInt()
                    (min * 60 + sec).toString()
                }
                3 -> {
                    val hour = timeArray.get(0).toInt()
                    val min = timeArray.get(1).toInt()
                    val sec = timeArray.get(2).toInt()
                    (hour * 60 * 60 + min * 60 + sec).toString()
                }
                else -> {
                    "0"
                }
            }
        } catch (e: Exception) {
        }


        return "0"
    }

    /**
     * Returns a NextPageData holding the first "token" string found in the item's JSON text and
     * the given channel. It returns null when the text has no token, so a caller that assigns the
     * result also clears any earlier token.
     */
    private suspend fun parseContinuation(inDataString: String, channelUrl: String, channelName: String): NextPageData? {
        try {
            val pattern = Pattern.compile("\\\"token\\\":\\s*\\\"(.*?)\\\"", Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(inDataString)
            if (matcher.find()) {
                val token = matcher.group(1)!!
                return NextPageData(token, channelUrl, channelName)
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Follows the fixed path tabRenderer → content → sectionListRenderer → first section →
     * itemSectionRenderer → first item → gridRenderer. A missing key or index throws, which is
     * logged and turned into null, letting the caller try the next tab.
     */
    private fun getGridRenderer(tab: JSONObject): JSONObject? {
        var gridRenderer: JSONObject? = null
        try {
            gridRenderer = tab
                    .getJSONObject("tabRenderer")
                    .getJSONObject("content")
                    .getJSONObject("sectionListRenderer")
                    .getJSONArray("contents")
                    .getJSONObject(0)
                    .getJSONObject("itemSectionRenderer")
                    .getJSONArray("contents")
                    .getJSONObject(0)
                    .getJSONObject("gridRenderer")

        } catch (ex: Exception) {
            Logger.logError("tab render ex = ${ex.message}")
        }

        return gridRenderer
    }

    /**
     * Loads the first page of a channel's videos. The URL is videoSite + channelUrl + "/videos",
     * and the body is a JSON array whose element 1 holds the page. Any failure is logged and
     * leaves the list empty or partial.
     */
    suspend fun getChannelPageData(channelUrl: String, channelName: String): ArrayList<StreamData> {
        val videoDataList = ArrayList<StreamData>()

        val channelPageUrl = "${ServerSettings.videoSite}$channelUrl/videos"
        Logger.logError("channelPageUrl = $channelPageUrl")
        try {
            // Cleared before the request, so a token from an earlier channel cannot be used for
            // paging when this request fails.
            continuation = null
            val lang = "$language;q=0.9"
            Logger.logError("lang param = $lang")
            val response = HttpClientHolder.client().fetchChannelPage(
                    channelPageUrl,
                    clientVersion,
                    lang
            )
            if (response.isSuccessful) {
                val itemData = response.body() ?: return videoDataList

                val tabs = JSONArray(itemData)
                        .getJSONObject(1)
                        .getJSONObject("response")
                        .getJSONObject("contents")
                        .getJSONObject("twoColumnBrowseResultsRenderer")
                        .getJSONArray("tabs")

                var gridRendereItemData: JSONObject? = null
                // Tabs are tried in order, and the first one whose grid renderer resolves is used.
                // Tabs without that path give null and are passed over.
                for (i in 0 until tabs.length()) {
                    try {
                        gridRendereItemData = getGridRenderer(tabs.getJSONObject(i))
                        if (gridRendereItemData != null) {
                            break
                        }
                    } catch (ex: Exception) {
                    }
                }
                if (gridRendereItemData == null) return videoDataList
                videoDataList.addAll(getStreamDataListFormItems(gridRendereItemData.getJSONArray("items"), channelUrl, channelName))
            }

        } catch (ex: Exception) {
            Logger.logError("ex = ${ex.message}")
        }

        return videoDataList
    }

    /**
     * Loads the page after the last one parsed and returns an empty list at once when continuation
     * is null. If the request or parsing fails, continuation is left as it was, so a later call
     * retries the same token. On success, getStreamDataListFormItems replaces it with the next
     * token or null.
     */
    suspend fun getNextChannelPageData(): ArrayList<StreamData> {
        val videoDataList = ArrayList<StreamData>()
        if (continuation == null) {
            Logger.logError("reach last page")
            return videoDataList
        }
        // The key is fetched lazily on first use. If fetching yields null, clientConfig stays null
        // and the next call tries again.
        try {
            if (clientConfig == null) {
                clientConfig = fetchClientConfig()
            }
        } catch (ex: Exception) {
            Logger.logError("ex = ${ex.message}")
            return videoDataList
        }

        try {
            if (clientConfig == null) return videoDataList

            // The browse request body is built by string concatenation from client name WEB, hl
            // from language, clientVersion from clientConfig and the saved token.
            val params = "{\n   \"context\":{\n      \"client\":{\n         \"clientName\":\"WEB\",\n         \"hl\":\"" + language + "\",\n         \"clientVersion\":\"" + (clientConfig?.clientVersion
                    ?: "") + "\"\n      }\n   },\n   \"continuation\":\"" + (continuation?.token
                    ?: "") + "\"\n}"
            val url = "${ServerSettings.videoSite}/youtubei/v1/browse?key=${clientConfig?.key}"
            val response = HttpClientHolder.client().browseContinuation(
                    url,
                    params
            )
            if (response.isSuccessful) {
                val itemData = response.body() ?: ""

                // The new items sit at
                // onResponseReceivedActions[0].appendContinuationItemsAction.continuationItems. A
                // missing step throws and is logged below.
                val nextContentJsonArray = JSONObject(itemData)
                        .getJSONArray("onResponseReceivedActions")
                        .getJSONObject(0)
                        .getJSONObject("appendContinuationItemsAction")
                        .getJSONArray("continuationItems")

                Logger.logError("continuationItems = $nextContentJsonArray")
                videoDataList.addAll(
                        getStreamDataListFormItems(
                                nextContentJsonArray, continuation?.channelUrl
                                ?: "", continuation?.channelName ?: ""
                        )
                )
            }

        } catch (ex: Exception) {
            Logger.logError("ex = ${ex.message}")
        }

        return videoDataList
    }

    /**
     * Clears continuation first, then works through each item. A cached entry is used as is.
     * Otherwise one StreamData is built, saved and added for each thumbnail overlay whose text
     * names thumbnailOverlayTimeStatusRenderer, so a video without such an overlay is not listed.
     * An item with no gridVideoRenderer, or with missing fields, throws and goes to the catch,
     * where it may supply the next-page token; the last such item decides the value of
     * continuation.
     */
    private suspend fun getStreamDataListFormItems(contentJsonArray: JSONArray, channelUrl: String, channelName: String): ArrayList<StreamData> {
        val videoDataList = ArrayList<StreamData>()
        continuation = null
        val videosCount = contentJsonArray.length()
        if (videosCount <= 0) return videoDataList
        (0 until videosCount).forEach { index ->

            val item = contentJsonArray.getJSONObject(index)
            try {
                val gridVideoRenderer = item.getJSONObject("gridVideoRenderer")

                val videoId = gridVideoRenderer.getString("videoId")

                // A cached entry is returned without re-reading its title, duration or counts from
                // the page.
                val localData = StreamDataHelper.obtain(context).getLocalStreamData(videoId)
                if (localData != null) {
                    videoDataList.add(localData)
                } else {
                    val title = extractBracedText(gridVideoRenderer.getString("title"))
                    val thumbnailOverlays = gridVideoRenderer.getJSONArray("thumbnailOverlays")
                    (0 until thumbnailOverlays.length()).forEach { thumbInex ->
                        val durationData = thumbnailOverlays.getString(thumbInex)
                        if (durationData.contains("thumbnailOverlayTimeStatusRenderer")) {
                            val lengthText = extractSimpleTextValue(durationData)
                            val duration = parseDuration(lengthText)
                            val viewsData = gridVideoRenderer.getString("viewCountText")
                            val viewCount = extractViewCount(viewsData)
                            val publishedTimeTextData = gridVideoRenderer.getString("publishedTimeText")
                            val publishedTimeText = extractSimpleText(publishedTimeTextData)
                            val url = "${ServerSettings.videoSite}/watch?v=$videoId"
                            val videoData = StreamData(videoId, url, title, duration, channelUrl, channelName, viewCount, publishedTimeText)
                            StreamDataHelper.obtain(context).saveStreamData(videoData)
                            videoDataList.add(videoData)
                        }
                    }

                }
            } catch (ex: Exception) {
                Logger.logError("ex = ${ex.message}")
                // an item that is not a video may carry the token of the next page
                continuation = parseContinuation(item.toString(), channelUrl, channelName)
            }
        }

        return videoDataList
    }

    /**
     * Version and key for browse requests, filled once by fetchClientConfig and reused for the
     * life of the instance.
     */
    private var clientConfig: ClientVersionAndKey? = null

    /**
     * Downloads a search results page with Jsoup and looks for the API key in its HTML, first
     * under INNERTUBE_API_KEY and then under innertubeApiKey. The key must consist of letters,
     * digits, '_' or '-'. Returns null when neither matches or when any exception occurs.
     */
    private suspend fun fetchClientConfig(): ClientVersionAndKey? {
        return try {
            val response = Jsoup.connect("${ServerSettings.videoSite}/results?search_query=test").get()
            val text = response.toString()
            var m = Pattern.compile("INNERTUBE_API_KEY\":\"([0-9a-zA-Z_-]+?)\"", Pattern.CASE_INSENSITIVE).matcher(text)
            var key: String? = null
            if (m.find()) key = m.group(1)
            if (key != null) return ClientVersionAndKey(clientVersion, key)
            m = Pattern.compile("innertubeApiKey\":\"([0-9a-zA-Z_-]+?)\"", Pattern.CASE_INSENSITIVE).matcher(text)
            if (m.find()) key = m.group(1)
            if (key != null) ClientVersionAndKey(clientVersion, key) else null
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Runs a search and maps each entry of the first item section to StreamData. The network call
     * is outside any try, so an exception it throws reaches the caller. A body that does not
     * follow the expected path gives an empty list.
     */
    suspend fun getSearchResults(query: String, autoSave: Boolean): ArrayList<StreamData> {

        val videoDataList = ArrayList<StreamData>()
        var itemSectionRenderers: JSONArray?
        val lang = "$language;q=0.9"
        val response = HttpClientHolder.client().search(
                "${ServerSettings.videoSite}/results",
                clientVersion,
                "1",
                lang,
                "1",
                query
        )

        if (!response.isSuccessful) {
            return videoDataList
        }
        val itemData = response.body()

        try {
            // The page sits at element 1 of the top-level array, under
            // twoColumnSearchResultsRenderer → primaryContents → the first section's
            // itemSectionRenderer.
            itemSectionRenderers = JSONArray(itemData)
                    .getJSONObject(1)
                    .getJSONObject("response")
                    .getJSONObject("contents")
                    .getJSONObject("twoColumnSearchResultsRenderer")
                    .getJSONObject("primaryContents")
                    .getJSONObject("sectionListRenderer")
                    .getJSONArray("contents")
                    .getJSONObject(0)
                    .getJSONObject("itemSectionRenderer")
                    .getJSONArray("contents")

        } catch (ex: Exception) {
            println("itemSectionRenderers ex = ${ex.message}")
            return videoDataList
        }


        val videosCount = itemSectionRenderers!!.length()
        if (videosCount <= 0) return videoDataList

        (0 until videosCount).forEach { index ->
            try {

                // Entries without videoRenderer, or with a missing field, throw inside
                // getVideoDataFromItemData and are skipped by the catch. A null result, meaning a
                // filtered entry, is skipped too.
                val vedioData = itemSectionRenderers.getJSONObject(index)
                val videoData = getVideoDataFromItemData(vedioData, autoSave)

                videoData?.let { videoDataList.add(it) }


            } catch (ex: Exception) {
                println("get search result ex = ${ex?.message}")
            }
        }
        return videoDataList
    }

    /**
     * Builds one StreamData from a search entry, or returns null for filtered entries. lengthText,
     * ownerText, viewCountText and publishedTimeText are read with getString, so an entry lacking
     * any of them throws a JSONException to the caller.
     */
    private suspend fun getVideoDataFromItemData(vedioData: JSONObject, autoSave: Boolean): StreamData? {

        val videoRender = vedioData.getJSONObject("videoRenderer")
        val videoId = videoRender.getString("videoId")

        val localData = StreamDataHelper.obtain(context).getLocalStreamData(videoId)
        // A cached entry is returned before the keyword filter and before autoSave, so it is
        // neither filtered nor saved again.
        if (localData != null) return localData

        val titleData = videoRender.getString("title")
        val title = TextNormalizer.normalize(extractBracedText(titleData))

        val lengthTextData = videoRender.getString("lengthText")
        val lengthText = extractSimpleTextValue(lengthTextData)
        val duration = parseDuration(lengthText)

        val ownerTextData = videoRender.getString("ownerText")
        val channelName = TextNormalizer.normalize(extractText(ownerTextData))
        val channelUrl = extractUrl(ownerTextData)



        // Entries whose normalized title, channel name or channel URL contains this fixed keyword
        // are dropped.
        if (TextNormalizer.normalizeKey(title).contains("saregama")
            || TextNormalizer.normalizeKey(channelName).contains("saregama")
            || TextNormalizer.normalizeKey(channelUrl).contains("saregama")) {
            return null
        }

        val viewsData = videoRender.getString("viewCountText")
        val viewCount = extractViewCount(viewsData)

        val publishedTimeTextData = videoRender.getString("publishedTimeText")
        val publishedTimeText = extractSimpleText(publishedTimeTextData)

        val url = "${ServerSettings.videoSite}/watch?v=$videoId"

        val videoData = StreamData(
            videoId,
            url,
            title,
            duration,
            channelUrl,
            channelName,
            viewCount,
            publishedTimeText
        )

        // Only new entries are written to StreamDataHelper, and only when the caller asks for it.
        if (autoSave)
            StreamDataHelper.obtain(context).saveStreamData(videoData)
        return videoData
    }

    /**
     * Asks the suggestion host for completions of query and returns them in the order the server
     * gives. A failed response or any parse error gives an empty list.
     */
    suspend fun getSearchSuggest(query: String): ArrayList<String> {
        val response = HttpClientHolder.client().suggest(
                "${ServerSettings.suggestHost}/complete/search",
                "youtube",
                "JP",
                "yt",
                "en",
                query
        )
        if (!response.isSuccessful) return ArrayList()
        return try {
            val text = response.body() ?: return ArrayList()
            // substring(3, length - 1) needs at least 4 characters. A 4-character body gives "",
            // which JSONArray rejects, so the catch returns an empty list.
            if (text.length < 4) return ArrayList()
            // keep only the JSON array between the first three characters and the last one
            val suggestString = text.substring(3, text.length - 1)
            // Element 1 is an array of entries, each an array whose element 0 is the suggestion
            // text.
            val suggests = JSONArray(suggestString).getJSONArray(1)
            val suggestList = ArrayList<String>()
            (0 until suggests.length()).forEach { index ->
                suggestList.add(suggests.getJSONArray(index).getString(0))
            }
            suggestList
        } catch (e: Exception) {
            println("get suggest ex = ${e.message}")
            ArrayList()
        }
    }

    companion object {
        private var instance: ApiHelper? = null

        /**
         * Creates the instance on the first call and keeps that call's context. Later calls return
         * the same instance and ignore their context.
         */
        fun getInstance(context: Context): ApiHelper {
            if (instance == null)
                instance = ApiHelper(
                        context
                )
            return instance!!
        }
    }
}
