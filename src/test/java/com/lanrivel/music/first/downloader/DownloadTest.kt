/*
 * Checks the download flow end to end against TestServer: picking songs on the download screen,
 * the service's queue, ID3 tagging, and the service's foreground state. Setup points the app at
 * the server, grants storage, empties the music folder and runs a search so the extractor knows
 * the test songs. Because Robolectric only records service starts, runService takes the commands
 * the app queued and hands each one to a real DownloadService instance. A download counts as done
 * only when its MP3 exists and carries an ID3v2 tag with an album image.
 */
package com.lanrivel.music.first.downloader

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import app.ads.AppPreferences
import app.client.TubeClient
import app.extractor.AllStreamExtractor
import app.util.StoragePaths
import com.lanrivel.music.first.R
import com.lanrivel.music.first.screen.DownloadSongActivity
import com.mpatric.mp3agic.Mp3File
import download.DownloadFile
import download.DownloadManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppDriver
import testsupport.TestServer
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.pointAppAtServer()
        AppDriver.activeVersion()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Each test starts from an empty music folder, whatever another test downloaded there.
        File(StoragePaths.getOrCreateMusicDir()).listFiles()?.forEach { it.delete() }
        // The songs are known to the app from a search, as they would be after one.
        runBlocking { AllStreamExtractor.getInstance(app).searchStreams("aurora") }
    }

    private fun musicFile(title: String) = File(StoragePaths.getOrCreateMusicDir(), "$title.mp3")

    /**
     * A file that is still being written may fail to parse, and runCatching turns that failure
     * into false so that runUntil keeps polling instead of throwing.
     */
    private fun tagged(file: File) = file.exists() && runCatching { Mp3File(file).id3v2Tag?.albumImage != null }.getOrDefault(false)

    /** Runs the download service on the commands the app sent it. */
    private fun runService(): DownloadService {
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        // The first start command may be queued only after background work, so this waits for at
        // least one before draining.
        AppDriver.runUntil { shadowOf(app).peekNextStartedService() != null }
        // nextStartedService removes each intent it returns, and the loop breaks at the first
        // null. Every command is delivered with startId 1.
        while (true) service.onStartCommand(shadowOf(app).nextStartedService ?: break, 0, 1)
        return service
    }

    @Test
    fun chosenSongsDownloadAsTaggedMp3Files() {
        // A plain Activity is enough here, because it only captures the intent that
        // startForTubeIds starts.
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        DownloadSongActivity.startForTubeIds(home, arrayListOf("aurora00001", "aurora00002", "citylight03"))
        // The download screen is built from the intent that startForTubeIds queued on that
        // activity.
        val screen = Robolectric.buildActivity(DownloadSongActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val adapter = screen.binding.downloadDetailsListView.adapter as SongSelectionAdapter
        // citylight03 has no MP3 at the converter, so only the other two are offered.
        AppDriver.runUntil { adapter.itemCount == 2 }
        assertEquals(listOf("aurora00001", "aurora00002"), adapter.getItems().map { it.videoId })
        // Each offered song shows its size in megabytes.
        assertTrue(adapter.getItems().all { it.contentSize.endsWith("MB") })

        screen.binding.checkAllButton.performClick()
        // After check-all, the button label carries the number of chosen songs, here 2.
        assertEquals(getDownloadLabel(screen, 2), screen.binding.downloadButton.text.toString())
        screen.binding.downloadButton.performClick()
        runService()
        AppDriver.runUntil { tagged(musicFile("Morning Aurora")) && tagged(musicFile("Aurora Over The Bay")) }

        val tag = Mp3File(musicFile("Morning Aurora")).id3v2Tag
        assertEquals("Morning Aurora", tag.title)
        assertEquals("Dawn Lights", tag.artist)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The finished download is recognised by the completion icon on its notification.
        AppDriver.runUntil { shadowOf(manager).allNotifications.any { it.smallIcon.resId == R.drawable.ic_cloud_download_complete } }
    }

    private fun getDownloadLabel(screen: DownloadSongActivity, count: Int) = screen.getString(R.string.download) + " ($count)"

    @Test
    fun aSongWithoutADownloadLinkIsSkippedAndTheNextOneStillDownloads() {
        // The song without a link comes first, so the test shows that a failure does not stop the
        // queue.
        val files = arrayListOf(
            DownloadFile(1, "unknownsong", TubeClient.STREAM_MP3_128, "1 MB"),
            DownloadFile(2, "aurora00001", TubeClient.STREAM_MP3_128, "0.4 MB")
        )
        DownloadService.startDownload(app, files)
        runService()
        AppDriver.runUntil { tagged(musicFile("Morning Aurora")) }
        // No file named after a missing title may be written.
        assertFalse(musicFile("null").exists())
        assertNotNull(Mp3File(musicFile("Morning Aurora")).id3v2Tag)
    }

    @Test
    fun batchesSentTogetherDownloadEachSongOnceAndALaterBatchReturnsToTheForeground() {
        val prefs = AppPreferences.getInstance()
        val before = prefs.getDownloadCount()
        // Two batches reach the download manager one right after the other, as the service hands
        // them on.
        val manager = DownloadManagerImpl()
        val completions = AtomicInteger()
        manager.completeCallback = { completions.incrementAndGet() }
        manager.enqueue(arrayListOf(DownloadFile(1, "aurora00001", TubeClient.STREAM_MP3_128, "0.4 MB")))
        manager.enqueue(arrayListOf(DownloadFile(2, "aurora00002", TubeClient.STREAM_MP3_128, "0.4 MB")))
        // Waiting for both files as well as the callback makes sure the batch has fully ended
        // before the counts are checked.
        AppDriver.runUntil { completions.get() > 0 && tagged(musicFile("Morning Aurora")) && tagged(musicFile("Aurora Over The Bay")) }
        // Time for a second run through the queue, which would end the batch once more.
        Thread.sleep(1500)
        // Both songs are in one batch, so it must complete once and count each download once (+2),
        // not once per enqueue.
        assertEquals(1, completions.get())
        assertEquals(before + 2, prefs.getDownloadCount())

        // A finished batch leaves the foreground and keeps its notification; the next one returns.
        DownloadService.startDownload(app, arrayListOf(DownloadFile(3, "unknownsong", TubeClient.STREAM_MP3_128, "1 MB")))
        val service = runService()
        // A batch holding only the failing song still ends, and when it does the service leaves
        // the foreground.
        AppDriver.runUntil { shadowOf(service).isForegroundStopped }
        DownloadService.startDownload(app, arrayListOf(DownloadFile(4, "unknownsong", TubeClient.STREAM_MP3_128, "1 MB")))
        // This is a new start command (startId 2) on the same service instance, and the assertion
        // right after it checks that the service is back in the foreground before the batch ends
        // again.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        assertFalse(shadowOf(service).isForegroundStopped)
        AppDriver.runUntil { shadowOf(service).isForegroundStopped }
    }
}
