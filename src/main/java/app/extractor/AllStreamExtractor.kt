/*
 * Gives app code one place to fetch streams, search data and download links, and to persist
 * history, playlists and channels. Reads and network work go to ApiHelper, StreamDataHelper,
 * TubeExtractor and MateExtractor. Writes go to the DAOs of the stream-details, playlist and
 * channel databases. Each database access is null-safe: when a database or DAO is unavailable,
 * writes do nothing and reads return null, -1L or an empty list. Every member is a suspend
 * function, so callers must invoke them from a coroutine.
 */
package app.extractor

import android.content.Context

import com.pelvelor.sekkonds.tube.extractor.all_data_base.ChannelDataBase
import com.pelvelor.sekkonds.tube.extractor.all_data_base.PlaylistDataBase
import com.pelvelor.sekkonds.tube.extractor.all_data_base.StreamDetailsDataBase

import app.youtube.api.ApiHelper

import mate.extractor.MateExtractor

import app.client.TubeClient

import streams.helper.StreamDataHelper

import tube.extractor.TubeExtractor

import app.data.entity.ChannelData
import app.data.entity.FirstChannelItem
import app.data.entity.MateDownloadUrlData
import app.data.entity.MateFileDetailsData
import app.data.entity.PlaylistData
import app.data.entity.PlaylistItemData
import app.data.entity.SearchQueryData
import app.data.entity.StreamData
import app.data.entity.TubeDownloadUrlData

import java.io.UnsupportedEncodingException

class AllStreamExtractor(val context: Context) {

    companion object {
        /**
         * Holds the single shared instance once it has been created lazily.
         */
        private var instance: AllStreamExtractor? = null

        /**
         * The first call fixes the context; later calls return the same object even when they pass
         * a different context.
         */
        fun getInstance(context: Context): AllStreamExtractor {
            if (instance == null)
                instance = AllStreamExtractor(context)
            return instance!!
        }


    }

    suspend fun getNextChannelStreams(): ArrayList<StreamData> =
        ApiHelper.getInstance(context).getNextChannelPageData()

    suspend fun getAllSearchTexts(): List<SearchQueryData> =
        StreamDataHelper.obtain(context).getAllSearchQueryHistory()

    suspend fun searchStreams(query: String) =
        StreamDataHelper.obtain(context).getSearchResult(query)

    suspend fun getSearchSuggestions(query: String) =
        StreamDataHelper.obtain(context).getSearchSuggestions(query)


    /**
     * Copies each stored query's searchQuery text into a new list, keeping the order in which the
     * helper returned them.
     */
    suspend fun getSearchTextHistory(): List<String> {
        val outDataList = ArrayList<String>()
        val list = StreamDataHelper.obtain(context).getAllSearchQueryHistory()
        for (searchData in list)
            outDataList.add(searchData.searchQuery)
        return outDataList
    }
    suspend fun getStreamData(tubeId: String): StreamData? =
        StreamDataHelper.obtain(context).getStreamDetailsDataById(tubeId)


    @Throws(UnsupportedEncodingException::class)
    suspend fun getTubeAudioDownloadData(tubeId: String): TubeDownloadUrlData? {
        // Scans every download entry and returns the first whose tag string equals
        // STREAM_M4A_128's string form; returns null when no entry matches or the list is empty.
        val list = TubeExtractor.obtain(context).getAllTubeDownloadData(tubeId)
        for (data in list)
            if (data.streamTagString == TubeClient.STREAM_M4A_128.toString())
                return data
        return null
    }

    @Throws(UnsupportedEncodingException::class)
    suspend fun getAudioStreams(tubeId: String): ArrayList<TubeDownloadUrlData> =
        TubeExtractor.obtain(context).getAllTubeDownloadData(tubeId)

    /**
     * Related streams are simply the channel page of the stream's own channel, which matches
     * getChannelStreams called with that stream's channelUrl and channelName.
     */
    suspend fun getRelatedStreams(streamData: StreamData):
            ArrayList<StreamData> =
        ApiHelper.getInstance(context).getChannelPageData(
            streamData.channelUrl, streamData.channelName
        )


    suspend fun getStreamsForTube(tubeId: String) =
        StreamDataHelper.obtain(context).getStreamDataRecommend(tubeId)





    suspend fun getChannelStreams(channelUrl: String, channelName: String): ArrayList<StreamData> =
        ApiHelper.getInstance(context).getChannelPageData(channelUrl, channelName)

    suspend fun saveStreams(streamList: ArrayList<StreamData>) {
        // The whole list is inserted inside one transaction; when the database instance is null,
        // nothing is written and no error is raised.
        StreamDetailsDataBase.getInstance(context)?.let { dataBase ->
            dataBase.runInTransaction() {
                StreamDetailsDataBase.getInstance(context)?.streamDataDao?.insert(streamList)
            }
        }
    }

    suspend fun saveStreamList(streamList: List<StreamData>) {
        StreamDetailsDataBase.getInstance(context)?.let { dataBase ->
            dataBase.runInTransaction() {
                StreamDetailsDataBase.getInstance(context)?.streamDataDao?.insert(streamList)
            }
        }
    }

    suspend fun saveStreamData(streamData: StreamData) {
        StreamDataHelper.obtain(context).saveStreamData(streamData)
    }


    suspend fun addWatchHistory(tubeId: String) {
        StreamDataHelper.obtain(context).addWatchHistory(tubeId)
    }


    suspend fun removeWatchHistory(tubeId: String) {
        // Removes history rows by tubeId directly through the DAO, while addWatchHistory goes
        // through StreamDataHelper.
        StreamDetailsDataBase.getInstance(context)?.playHistoryDao?.deleteByTubeId(tubeId)

    }


    suspend fun insertPlaylist(playlistName: String): Long {
        // Id 0 is passed and the DAO's returned row id is used as the playlist id; -1L signals
        // that the database or DAO was unavailable.
        val playlist = PlaylistData(0, playlistName)
        return PlaylistDataBase.getInstance(context)?.playlistDao?.insert(playlist) ?: -1L

    }

    suspend fun getChannelInfo(channelUrl: String): FirstChannelItem? {
        return ChannelDataBase.getInstance(context)?.firstChannelItemDao?.getByChannelUrl(channelUrl)
    }

    suspend fun getChannelByUrl(channelUrl: String): ChannelData? {
        return ChannelDataBase.getInstance(context)?.channelDao?.getByChannelUrl(channelUrl)

    }

    suspend fun insertPlaylistWithId(playlistId: Int, playlistName: String): Long {
        // Unlike insertPlaylist, the caller supplies the id, so the insert targets that exact id.
        val playlist = PlaylistData(playlistId, playlistName)
        return PlaylistDataBase.getInstance(context)?.playlistDao?.insert(playlist) ?: -1L
    }

    suspend fun insertChannelNamed(channelUrl: String, channelName: String) {
        // The third field is 0 here and 1 in followChannel; both write through the same
        // channelDao.insert.
        val channel = ChannelData(channelUrl, channelName, 0)
        ChannelDataBase.getInstance(context)?.channelDao?.insert(channel)
    }

    suspend fun insertChannel(data: ChannelData) {
        ChannelDataBase.getInstance(context)?.channelDao?.insert(data)
    }


    suspend fun insertChannelBinding(channelUrl: String, tubeId: String) {
        // Links a channel URL to a tubeId; getChannelInfo later reads this binding back by channel
        // URL.
        val binding = FirstChannelItem(channelUrl, tubeId)
        ChannelDataBase.getInstance(context)?.firstChannelItemDao?.insert(binding)
    }

    suspend fun clearWatchHistory() =

        StreamDetailsDataBase.getInstance(context)?.playHistoryDao?.deleteAll()

    suspend fun clearSearchHistory() {
        StreamDetailsDataBase.getInstance(context)?.searchQueryDao?.deleteAll()
    }

    suspend fun getMateFileDetailsData(tubeId: String): List<MateFileDetailsData> {
        // The mate id is requested first, and the file details are then fetched for the same
        // tubeId.
        MateExtractor.obtain(context).getMateId(tubeId)

        return MateExtractor.obtain(context).getAllMateDetailsFileData(tubeId)


    }


    suspend fun getMp3DownloadUrl(tubeId: String): MateDownloadUrlData? {
        return MateExtractor.obtain(context).getMateMp3DownloadUrl(tubeId)

    }


    suspend fun insertItemToPlaylist(playlistId: String, streamData: StreamData) {
        // A playlist holds a given path at most once, so adding the same stream twice is a no-op;
        // the check and the insert are two separate DAO calls.
        if (!isItemInPlaylist(playlistId, streamData.path)) {
            val item = PlaylistItemData(0, playlistId, streamData.tubeId, streamData.path)
            PlaylistDataBase.getInstance(context)?.playlistItemDao?.insert(item)
        }

    }


    suspend fun isItemInPlaylist(playlistId: String, path: String): Boolean {
        val dataBase = PlaylistDataBase.getInstance(context)
        val item = dataBase?.playlistItemDao?.findByPlaylistAndPath(playlistId, path)
        return item != null
    }


    suspend fun createAndAddItemToPlaylist(playlistName: String, data: StreamData) {

        val insertPlaylist = insertPlaylist(playlistName)
        // A negative id means the playlist was not created, so no item is added; for example, an
        // id of 5 adds the item under playlist "5".
        if (insertPlaylist < 0) return

        // Playlist item rows key playlists by string, so the numeric row id is converted to text
        // here.
        insertItemToPlaylist(insertPlaylist.toString(), data)

    }
    suspend fun createPlaylist(playlistName: String):Long{

        return insertPlaylist(playlistName)

    }



    suspend fun deleteItemFromPlaylist(playlistId: String, streamData: StreamData) {
        PlaylistDataBase.getInstance(context)?.playlistItemDao?.deleteByPlaylistAndPath(
            playlistId,
            streamData.path
        )

    }


    suspend fun deletePlaylist(playlistId: String) {

        // The playlist row is deleted first, then every item row with that playlist id.
        PlaylistDataBase.getInstance(context)?.playlistDao?.deleteById(playlistId)

        PlaylistDataBase.getInstance(context)?.playlistItemDao?.deleteByPlaylistId(playlistId)


    }

    suspend fun deleteSearchText(inText: String) {
        StreamDetailsDataBase.getInstance(context)?.searchQueryDao?.deleteByQuery(inText)


    }

    suspend fun followChannel(channelUrl: String, channelName: String) {
        val channel = ChannelData(channelUrl, channelName, 1)
        ChannelDataBase.getInstance(context)?.channelDao?.insert(channel)
    }


    suspend fun getAllFollowingChannel(): List<ChannelData>? {
        // Matches the value 1 that followChannel stores, so only followed channels are returned;
        // returns null when the database or DAO is missing.
        return ChannelDataBase.getInstance(context)?.channelDao?.getChannelsByFollowingState("1")
    }


    suspend fun getAllHistoryData(): ArrayList<StreamData> {
        val outData = ArrayList<StreamData>()
        val allHistoryData = StreamDataHelper.obtain(context).getAllHistoryData()
        // newest entries last in the history, so walk it backwards
        for (i in allHistoryData.indices.reversed()) {
            // History entries whose tubeId has no stored stream details are skipped, so the result
            // can be shorter than the history.
            getStreamData(allHistoryData[i].tubeId)?.let {
                outData.add(it)
            }


        }
        return outData


    }

    suspend fun getAllItemInPlaylist(playlistId: String): List<PlaylistItemData>{

        val list = PlaylistDataBase.getInstance(context)?.playlistItemDao?.getAllByPlaylistId(playlistId)
        // A null DAO or database gives an empty list rather than null.
        return list?:return emptyList()

    }


    suspend fun getAllPlaylist(): List<PlaylistData>{

        val playlists = PlaylistDataBase.getInstance(context)?.playlistDao?.getAll()
        return playlists?: emptyList()

    }


    suspend fun getM4aDownloadUrl(tubeId: String): MateDownloadUrlData? {

        return MateExtractor.obtain(context).getMateDownloadUrl(tubeId)
    }

    suspend fun getAllDownloadUrls(tubeId: String): ArrayList<MateDownloadUrlData> {

        return MateExtractor.obtain(context).getAllMateDownloadUrl(tubeId)
    }


    /**
     * The tag selects one variant from MateExtractor; this is the same TubeClient type whose
     * STREAM_M4A_128 value getTubeAudioDownloadData matches against.
     */
    suspend fun getDownloadUrlByTag(tubeId: String, tag: TubeClient): MateDownloadUrlData? {

        return MateExtractor.obtain(context).getMateDownloadUrlDataByTag(tubeId=tubeId, tag=tag)
    }


    suspend fun getChannelAvatarUrl(channelUrl:String): String   {
        val avatarData = StreamDataHelper.obtain(context).getChannelAvatarData(channelUrl)
        // Returns the stored avatar URL when avatar data exists, and an empty string when the
        // helper finds none.
        if (avatarData != null){
            return avatarData.channelAvatarImageUrl
        }

        return ""
    }

}
