package app.data

import app.data.entity.ChannelData
import app.data.entity.HistoryData
import app.data.entity.PlaylistData
import app.data.entity.PlaylistItemData
import app.data.entity.SearchQueryData
import com.pelvelor.sekkonds.tube.extractor.all_data_base.ChannelDataBase
import com.pelvelor.sekkonds.tube.extractor.all_data_base.PlaylistDataBase
import com.pelvelor.sekkonds.tube.extractor.all_data_base.StreamDetailsDataBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun playlistKeepsItsSongsUntilDeleted() = runBlocking {
        val db = PlaylistDataBase.getInstance(context)!!
        val playlistId = db.playlistDao.insert(PlaylistData(0, "Road trip")).toString()
        assertTrue(playlistId.toLong() > 0)
        db.playlistItemDao.insert(PlaylistItemData(0, playlistId, "aaaaaaaaaaa", "https://host/watch?v=aaaaaaaaaaa"))
        db.playlistItemDao.insert(PlaylistItemData(0, playlistId, "bbbbbbbbbbb", "/music/b.mp3"))
        assertEquals(listOf("aaaaaaaaaaa", "bbbbbbbbbbb"), db.playlistItemDao.getAllByPlaylistId(playlistId).map { it.tubeId })

        db.playlistItemDao.deleteByPlaylistAndPath(playlistId, "/music/b.mp3")
        assertNull(db.playlistItemDao.findByPlaylistAndPath(playlistId, "/music/b.mp3"))
        assertNotNull(db.playlistItemDao.findByPlaylistAndPath(playlistId, "https://host/watch?v=aaaaaaaaaaa"))

        db.playlistDao.deleteById(playlistId)
        db.playlistItemDao.deleteByPlaylistId(playlistId)
        assertTrue(db.playlistDao.getAll().none { it.id.toString() == playlistId })
        assertTrue(db.playlistItemDao.getAllByPlaylistId(playlistId).isEmpty())
    }

    @Test
    fun historyChannelsAndQueriesAreStoredAndReadBack() = runBlocking {
        val streams = StreamDetailsDataBase.getInstance(context)!!
        val ownIds = setOf("dlhistory01", "dlhistory02")
        streams.playHistoryDao.insert(HistoryData("dlhistory01", "100"))
        streams.playHistoryDao.insert(HistoryData("dlhistory02", "200"))
        // Playing a song again moves it to the end, where the newest plays are.
        streams.playHistoryDao.insert(HistoryData("dlhistory01", "300"))
        assertEquals(listOf("dlhistory02", "dlhistory01"), streams.playHistoryDao.getAll().map { it.tubeId }.filter { it in ownIds })
        streams.playHistoryDao.deleteByTubeId("dlhistory02")
        assertEquals(listOf("dlhistory01"), streams.playHistoryDao.getAll().map { it.tubeId }.filter { it in ownIds })

        val ownQueries = setOf("dl query one", "dl query two")
        streams.searchQueryDao.insert(SearchQueryData("dl query one"))
        streams.searchQueryDao.insert(SearchQueryData("dl query two"))
        assertEquals(listOf("dl query one", "dl query two"), streams.searchQueryDao.getAllSearchQueries().map { it.searchQuery }.filter { it in ownQueries })
        streams.searchQueryDao.deleteByQuery("dl query one")
        assertEquals(listOf("dl query two"), streams.searchQueryDao.getAllSearchQueries().map { it.searchQuery }.filter { it in ownQueries })

        val channels = ChannelDataBase.getInstance(context)!!
        channels.channelDao.insert(ChannelData("/channel/one", "One", 0))
        channels.channelDao.insert(ChannelData("/channel/two", "Two", 1))
        val followed = channels.channelDao.getChannelsByFollowingState("0").map { it.channelName }
        assertTrue("One" in followed && "Two" !in followed)
        assertEquals(1, channels.channelDao.getByChannelUrl("/channel/two")?.followingState)
    }
}
