/*
 * Checks PlayMusicService by queueing commands through its companion starters and then handing the
 * queued start intents to the service created in setUp. The results are read from sticky EventBus
 * events, from NowPlayingStore and from the service's private player, which is reached by
 * reflection. Sticky events are cleared before every test so that a CurrentSongEvent or CloseEvent
 * left by an earlier test cannot satisfy a check. Online songs point at the URL of the test
 * server, while local songs use a file path as they are. Screen tests open real activities and
 * poll their views until the service's events have reached them.
 */
package com.lanrivel.music.first.play_music

import android.content.Intent
import app.audio.player.AudioPlayer
import app.audio.player.NowPlayingStore
import app.data.entity.StreamData
import app.event.CloseEvent
import app.event.CurrentSongEvent
import app.event.PlayModeEvent
import app.event.PlaylistEvent
import com.lanrivel.music.first.play_music.broadcast_receiver.PlayerControlBroadcastReceiver
import com.lanrivel.music.first.screen.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import testsupport.AppDriver
import testsupport.TestServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only create() is run on the controller, and start commands reach the service only through
     * deliver().
     */
    private lateinit var service: ServiceController<PlayMusicService>
    private lateinit var url: String

    /**
     * The second argument is built from the server URL, so this must be called only after setUp
     * has set url.
     */
    private fun online(id: String, title: String) =
        StreamData(id, "$url/watch?v=$id", title, "24", "/channel/UCdawnlights", "Dawn Lights", "1 view", "now")

    @Before
    fun setUp() {
        // The returned base URL is what online() builds watch links from.
        url = TestServer.pointAppAtServer()
        EventBus.getDefault().removeAllStickyEvents()
        service = Robolectric.buildService(PlayMusicService::class.java).create()
    }

    /** Hands every command the companion started to the service, as Android would. */
    private fun deliver() {
        while (true) {
            // The explicit Intent type turns the platform value into a nullable one, so the loop
            // returns on the first null. nextStartedService removes each intent it returns, so no
            // command is delivered twice.
            val intent: Intent = shadowOf(app).nextStartedService ?: return
            service.get().onStartCommand(intent, 0, 1)
        }
    }

    private fun player(): AudioPlayer =
        PlayMusicService::class.java.getDeclaredField("player").apply { isAccessible = true }.get(service.get()) as AudioPlayer

    private fun current(): StreamData? = EventBus.getDefault().getStickyEvent(CurrentSongEvent::class.java)?.song

    @Test
    fun onlineSongPlaysFromItsResolvedStreamAndLocalFilesFromTheirPath() {
        val song = online("aurora00002", "Aurora Over The Bay")
        PlayMusicService.playSong(app, song)
        deliver()
        // An online song is played from the stream URL the server resolves for its id, not from
        // its watch link.
        AppDriver.runUntil { player().getPath().contains("/videoplayback?id=aurora00002") }
        assertEquals(song, current())
        AppDriver.runUntil { EventBus.getDefault().getStickyEvent(PlayModeEvent::class.java)?.playing == true }
        assertEquals("aurora00002", NowPlayingStore.getInstance().getSongId())

        // The player is given the path of the 2 KB temporary file as it is, with no resolving
        // step.
        val file = File.createTempFile("local", ".mp3").apply { writeBytes(ByteArray(2048)) }
        val local = StreamData(file.path, file.path, "Local song", "10", "", "", "", "")
        PlayMusicService.playSong(app, local)
        deliver()
        AppDriver.runUntil { player().getPath() == file.path }
        assertEquals(local, current())
    }

    @Test
    fun queueMovesOnFollowsTheRepeatModeAndDropsRemovedSongs() {
        val songs = listOf(online("aurora00001", "Morning Aurora"), online("aurora00002", "Aurora Over The Bay"), online("citylight01", "City Lights Piano"))
        PlayMusicService.playList(app, songs)
        deliver()
        assertEquals(songs[0], current())
        PlayMusicService.sendAction(app, PlayerAction.PLAY_NEXT)
        deliver()
        assertEquals(songs[1], current())
        // Both commands are queued before delivery and run in order. From index 1, the first
        // PLAY_PRE goes to index 0 and the second wraps around to index 2.
        PlayMusicService.sendAction(app, PlayerAction.PLAY_PRE)
        PlayMusicService.sendAction(app, PlayerAction.PLAY_PRE)
        deliver()
        // Before the first song comes the last.
        assertEquals(songs[2], current())

        // There is no deliver() between changing the mode and calling the listener, so the new
        // mode takes effect without a queued command.
        PlayMusicService.changeRepeatMode(RepeatMode.SINGLE)
        // Calling endedListener directly simulates the end of the track. With SINGLE the same song
        // stays current.
        player().endedListener?.invoke(songs[2].path)
        assertEquals(songs[2], current())
        PlayMusicService.changeRepeatMode(RepeatMode.ALL)
        // With ALL, the end of the last song (index 2) wraps back to index 0.
        player().endedListener?.invoke(songs[2].path)
        assertEquals(songs[0], current())

        // The removal and the list request are delivered in order, so the list event already
        // leaves out the removed song and keeps the order of the others.
        PlayMusicService.removeSong(app, songs[1])
        PlayMusicService.requestNowPlayingList(app)
        deliver()
        AppDriver.runUntil { EventBus.getDefault().getStickyEvent(PlaylistEvent::class.java) != null }
        assertEquals(listOf(songs[0], songs[2]), EventBus.getDefault().getStickyEvent(PlaylistEvent::class.java).songs)
    }

    @Test
    fun controlBroadcastsReachTheService() {
        PlayMusicService.playSong(app, online("aurora00001", "Morning Aurora"))
        deliver()
        AppDriver.runUntil { player().getPath().isNotEmpty() }
        assertTrue(player().isPlaying())
        // setClass makes the broadcast explicit for the receiver. The receiver then starts the
        // service, so the test waits for that start command before delivering.
        app.sendBroadcast(Intent(PlayerControlBroadcastReceiver.ACTION_PLAY_AND_PAUSE).setClass(app, PlayerControlBroadcastReceiver::class.java))
        AppDriver.runUntil { shadowOf(app).peekNextStartedService() != null }
        deliver()
        assertFalse(player().isPlaying())
        // Playback is restarted directly on the player so that the headset broadcast has something
        // to pause.
        player().play()
        // Unplugging the headset pauses, through the receiver MainApplication registers.
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
        AppDriver.runUntil { shadowOf(app).peekNextStartedService() != null }
        deliver()
        assertFalse(player().isPlaying())
        app.sendBroadcast(Intent(PlayerControlBroadcastReceiver.ACTION_CLOSE).setClass(app, PlayerControlBroadcastReceiver::class.java))
        AppDriver.runUntil { shadowOf(app).peekNextStartedService() != null }
        deliver()
        assertTrue(EventBus.getDefault().getStickyEvent(CloseEvent::class.java) != null)
        // Closing also clears the playing state kept by NowPlayingStore.
        assertFalse(NowPlayingStore.getInstance().isPlaying())
    }

    @Test
    fun nowPlayingScreenShowsTheSongAndItsControlsActOnIt() {
        val song = online("aurora00001", "Morning Aurora")
        PlayMusicService.playSong(app, song)
        deliver()
        val screen = AppDriver.idle(Robolectric.buildActivity(com.lanrivel.music.first.screen.now_playing.NowPlayingActivity::class.java).setup().get())
        val label = { screen.window.decorView.findViewById<android.widget.TextView>(com.lanrivel.music.first.R.id.songNameLabel)?.text?.toString() }
        AppDriver.runUntil { label() == "Morning Aurora" }
        // The close button queues a service command, and deliver() hands it to the service.
        screen.window.decorView.findViewById<android.view.View>(com.lanrivel.music.first.R.id.buttonClose)!!.performClick()
        deliver()
        assertTrue(EventBus.getDefault().getStickyEvent(CloseEvent::class.java) != null)
    }

    @Test
    fun miniPlayerShowsTheSongStartedOnAnOpenScreen() {
        val home = AppDriver.idle(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        val search = AppDriver.idle(Robolectric.buildActivity(com.lanrivel.music.first.screen.SearchActivity::class.java).setup().get())
        // The mini player stays hidden before any song has been started.
        assertFalse(search.baseBinding.miniBottomNowPlayingView.isShown)
        search.showPlayOrAddDialog(online("citylight01", "City Lights Piano"))
        // The play icon belongs to the dialog that showPlayOrAddDialog just opened on the search
        // screen.
        search.baseRootView.findViewById<android.view.View>(com.lanrivel.music.first.R.id.icPlay)!!.performClick()
        deliver()
        // Home was opened before the song started and is not in front, yet its bar must update as
        // well.
        for (screen in listOf(search, home)) {
            val bar = screen.baseBinding.miniBottomNowPlayingView
            AppDriver.runUntil { bar.visibility == android.view.View.VISIBLE }
            assertEquals("City Lights Piano", bar.findViewById<android.widget.TextView>(com.lanrivel.music.first.R.id.title)!!.text.toString())
        }
    }

    @Test
    fun nowPlayingStaysOpenWhenASongPlaysAfterAClose() {
        PlayMusicService.playSong(app, online("aurora00001", "Morning Aurora"))
        PlayMusicService.sendAction(app, PlayerAction.CLOSE)
        PlayMusicService.playSong(app, online("citylight01", "City Lights Piano"))
        // Play, close and play are delivered in that order, so the screen opened afterwards must
        // follow the later play and stay open.
        deliver()
        val screen = AppDriver.idle(Robolectric.buildActivity(com.lanrivel.music.first.screen.now_playing.NowPlayingActivity::class.java).setup().get())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun lastSongIsRestoredOnTheNextStart() {
        val song = online("citylight01", "City Lights Piano")
        PlayMusicService.playSong(app, song)
        deliver()
        val home = AppDriver.idle(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        // A Home created after playback has started must show the song in its mini player.
        AppDriver.runUntil { home.baseBinding.miniBottomNowPlayingView.isShown }
        val title = home.baseBinding.miniBottomNowPlayingView.findViewById<android.widget.TextView>(com.lanrivel.music.first.R.id.title)
        assertEquals("City Lights Piano", title!!.text.toString())
    }
}
