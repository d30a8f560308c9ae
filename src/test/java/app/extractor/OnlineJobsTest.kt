package app.extractor

import app.client.TubeClient
import com.pelvelor.sekkonds.tube.extractor.all_data_base.StreamDetailsDataBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class OnlineJobsTest {
    private lateinit var extractor: AllStreamExtractor

    @Before
    fun setUp() {
        TestServer.pointAppAtServer()
        extractor = AllStreamExtractor.getInstance(RuntimeEnvironment.getApplication())
    }

    private fun status(url: String): Int = (URL(url).openConnection() as HttpURLConnection).responseCode

    @Test
    fun searchFindsEveryMatchAndNothingForAnUnknownQuery() = runBlocking {
        val hits = extractor.searchStreams("lofi beats")
        assertEquals(listOf("lofibeats01", "lofibeats02", "lofibeats03"), hits.map { it.tubeId })
        assertEquals("Night Keys", hits[0].channelName)
        assertEquals("/channel/UCnightkeys0", hits[0].channelUrl)
        assertEquals("40", hits[0].durationSec)
        assertTrue(extractor.searchStreams("no such song anywhere").isEmpty())
        // The query that found songs is kept in the search history.
        assertTrue(extractor.getSearchTextHistory().contains("lofi beats"))
        assertEquals(listOf("lofi beats to study", "lofi beats sunset", "lofi beats morning coffee"), extractor.getSearchSuggestions("lofi"))
    }

    @Test
    fun channelPagesFollowTheirContinuationUntilAnEmptyPage() = runBlocking {
        val first = extractor.getChannelStreams("/channel/UCnightkeys0", "Night Keys")
        assertEquals(listOf("citylight01", "citylight02", "citylight03"), first.map { it.tubeId })
        assertEquals(listOf("lofibeats01", "lofibeats02", "lofibeats03"), extractor.getNextChannelStreams().map { it.tubeId })
        assertTrue(extractor.getNextChannelStreams().isEmpty())
        assertTrue(extractor.getChannelAvatarUrl("/channel/UCnightkeys0").endsWith("/avatar/UCnightkeys0.png"))
    }

    @Test
    fun recommendationsComeFromTheWatchPageAndAreCached() = runBlocking {
        val songs = extractor.getStreamsForTube("citylight01")
        assertEquals(
            setOf("citylight02", "citylight03", "lofibeats01", "lofibeats02", "lofibeats03", "aurora00001", "oceanwaves1"),
            songs.map { it.tubeId }.toSet()
        )
        val cached = StreamDetailsDataBase.getInstance(RuntimeEnvironment.getApplication())!!
            .recommendedDao.getRecommendedData("citylight01")
        assertNotNull(cached)
        assertEquals(songs.map { it.tubeId }.toSet(), cached!!.recommendIdListString.split(";").filter { it.isNotEmpty() }.toSet())
    }

    @Test
    fun streamUrlsResolvePlainAndScrambledSignatures() = runBlocking {
        // The server scrambles the signature of every other song; both must resolve to a url it serves.
        for (id in listOf("aurora00001", "aurora00002")) {
            val data = extractor.getTubeAudioDownloadData(id)
            assertNotNull(id, data)
            assertTrue(data!!.downloadUrl.contains("expire="))
            assertEquals(TubeClient.STREAM_M4A_128.toString(), data.streamTagString)
            assertEquals(200, status(data.downloadUrl))
        }
    }

    @Test
    fun converterListsSizesAndGivesAnMp3Link() = runBlocking {
        val details = extractor.getMateFileDetailsData("oceanwaves1")
        assertEquals(setOf(TubeClient.STREAM_MP3_128.toString(), TubeClient.STREAM_M4A_128.toString()), details.map { it.streamTagString }.toSet())
        assertTrue(details.all { it.contentSizeStringMB.endsWith("MB") })
        val link = extractor.getMp3DownloadUrl("oceanwaves1")!!.downloadUrl
        // The link's query separators come as JSON escapes and are read back as "&".
        assertTrue(link.endsWith("/files/oceanwaves1.mp3?ftype=mp3&fquality=128"))
        assertEquals(200, status(link))
    }
}
