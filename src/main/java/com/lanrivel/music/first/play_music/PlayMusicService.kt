/*
 * Runs playback as a started service. A screen calls a companion function that sends an Intent
 * with a command name and extras, and onStartCommand dispatches it. play() makes a song current,
 * posts it, shows the foreground notification, and finds its source on the IO dispatcher before
 * handing it to the player. The queue, current song and position job live only in this instance,
 * while playMode in the companion is shared by the whole process. The player callbacks set in
 * onCreate report back: a change in playing state refreshes the notification and the position
 * ticks, and a song's end picks the next song by playMode.
 */
package com.lanrivel.music.first.play_music

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.audio.player.AudioPlayer
import app.audio.player.NowPlayingStore
import app.data.entity.StreamData
import app.event.CloseEvent
import app.event.CurrentSongEvent
import app.event.PlayModeEvent
import app.event.PlaylistEvent
import app.event.RecommendSongsEvent
import app.event.SongListEvent
import app.event.SongPlayEvent
import app.extractor.AllStreamExtractor
import app.player.api.PlayerController
import app.util.Logger
import com.lanrivel.music.first.R
import com.lanrivel.music.first.play_music.broadcast_receiver.PlayerControlBroadcastReceiver
import com.lanrivel.music.first.screen.now_playing.NowPlayingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * The music service: keeps the queue, plays the current song through AudioPlayer, follows the
 * repeat mode when a song ends, and posts what it does on the EventBus. The screens talk to it
 * through the companion, which starts the service with a command.
 */
class PlayMusicService : Service() {

    companion object {
        /**
         * These keys and command names are written by the companion and read only by
         * onStartCommand, so the two sides must agree.
         */
        private const val EXTRA_COMMAND = "play.music.command"
        private const val EXTRA_ACTION = "play.music.action"
        private const val EXTRA_SONG = "play.music.song"
        private const val EXTRA_SONGS = "play.music.songs"
        private const val EXTRA_POSITION = "play.music.position"
        private const val COMMAND_PLAY_SONG = "play_song"
        private const val COMMAND_ADD_TO_QUEUE = "add_to_queue"
        private const val COMMAND_PLAY_LIST = "play_list"
        private const val COMMAND_ACTION = "action"
        /**
         * One fixed id, so every showNotification call replaces the same notification.
         */
        private const val NOTIFICATION_ID = 20001
        private const val CHANNEL_ID = "play.music.channel"

        /** What happens when a song ends: the next song, or the same one again. */
        var playMode: RepeatMode = RepeatMode.ALL

        /**
         * Queues the song if its path is not there yet, then always plays it.
         */
        fun playSong(context: Context, song: StreamData) =
            start(context, command(context, COMMAND_PLAY_SONG).putExtra(EXTRA_SONG, song))

        /**
         * Queues the song, and plays it only when no song is current.
         */
        fun addToQueue(context: Context, song: StreamData) =
            start(context, command(context, COMMAND_ADD_TO_QUEUE).putExtra(EXTRA_SONG, song))

        /** Replaces the queue with songs and plays the first. */
        fun playList(context: Context, songs: List<StreamData>) =
            start(context, command(context, COMMAND_PLAY_LIST).putExtra(EXTRA_SONGS, ArrayList(songs)))

        /**
         * Removes the queued song that has the same path.
         */
        fun removeSong(context: Context, song: StreamData) =
            start(context, action(context, PlayerAction.REMOVE_FROM_NOW_PLAYING_QUEUE).putExtra(EXTRA_SONG, song))

        fun requestNowPlayingList(context: Context) = sendAction(context, PlayerAction.GET_NOW_PLAYING_LIST)

        fun requestRecommendList(context: Context) = sendAction(context, PlayerAction.GET_RECOMMEND_LIST)

        fun playRandom(context: Context) = sendAction(context, PlayerAction.RANDOM)

        /**
         * The action travels as its enum name and is read back with valueOf in onStartCommand.
         */
        fun sendAction(context: Context, action: PlayerAction) = start(context, action(context, action))

        /**
         * Only SEEK reads the position; any other action ignores it, and a missing one seeks to 0.
         */
        fun sendSeek(context: Context, position: Long, action: PlayerAction) =
            start(context, action(context, action).putExtra(EXTRA_POSITION, position))

        /**
         * Only sets the field, with no intent sent; the mode applies at the next song's end.
         */
        fun changeRepeatMode(mode: RepeatMode) {
            playMode = mode
        }

        private fun command(context: Context, command: String): Intent =
            Intent(context, PlayMusicService::class.java).putExtra(EXTRA_COMMAND, command)

        private fun action(context: Context, action: PlayerAction): Intent =
            command(context, COMMAND_ACTION).putExtra(EXTRA_ACTION, action.name)

        private fun start(context: Context, intent: Intent) {
            // Creates the service on first use; every call then reaches onStartCommand.
            context.startService(intent)
        }
    }

    /**
     * SupervisorJob keeps one failing coroutine from cancelling the scope, so later plays still
     * launch, and Main means each coroutine comes back to the main thread after withContext.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * enqueue keeps paths unique, but COMMAND_PLAY_LIST copies its list as given, duplicates
     * included.
     */
    private val queue = ArrayList<StreamData>()
    /**
     * Null before the first play and after close; ADD_TO_QUEUE and CHANGE_STATE check it.
     */
    private var current: StreamData? = null
    /**
     * The coroutine posting positions, kept so that only one runs.
     */
    private var positionJob: Job? = null
    private lateinit var player: PlayerController

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // One player per service instance, released in onDestroy.
        player = AudioPlayer()
        // On each change of playing state: stores it, posts it, redraws the notification with the
        // matching play or pause button, and starts or stops the position ticks.
        player.playingListener = { playing ->
            NowPlayingStore.getInstance().setIsPlaying(playing)
            EventBus.getDefault().postSticky(PlayModeEvent(playing))
            current?.let { showNotification(it, playing) }
            if (playing) startPositionUpdates() else positionJob?.cancel()
        }
        // Called when a song ends, to choose the next one by playMode.
        player.endedListener = { onSongEnded() }
        player.errorListener = { Logger.logError("player error : ${it.message}") }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent does nothing; START_NOT_STICKY tells the system not to recreate the
        // service after killing it.
        intent ?: return START_NOT_STICKY
        when (intent.getStringExtra(EXTRA_COMMAND)) {
            // A missing extra, or one that is not a StreamData, makes songExtra null and the
            // command is ignored.
            COMMAND_PLAY_SONG -> songExtra(intent)?.let { song ->
                enqueue(song)
                play(song)
            }

            COMMAND_ADD_TO_QUEUE -> songExtra(intent)?.let { song ->
                enqueue(song)
                // When a song is already current, the new one only joins the queue.
                if (current == null) play(song)
            }

            COMMAND_PLAY_LIST -> {
                @Suppress("UNCHECKED_CAST")
                val songs = intent.getSerializableExtra(EXTRA_SONGS) as? ArrayList<StreamData>
                // An empty or missing list leaves the queue and playback unchanged.
                if (!songs.isNullOrEmpty()) {
                    queue.clear()
                    queue.addAll(songs)
                    // play runs before postQueue, so the PlaylistEvent already has the new song as
                    // current.
                    play(songs[0])
                    postQueue()
                }
            }

            // A missing action extra becomes NONE, which does nothing.
            COMMAND_ACTION -> onAction(
                PlayerAction.valueOf(intent.getStringExtra(EXTRA_ACTION) ?: PlayerAction.NONE.name),
                intent
            )
        }
        return START_NOT_STICKY
    }

    private fun onAction(action: PlayerAction, intent: Intent) {
        when (action) {
            // currentIndex is -1 when nothing is current or the song left the queue, so NEXT plays
            // index 0 and PRE plays floorMod(-2, size), e.g. index 1 of 3.
            PlayerAction.PLAY_NEXT -> playAt(currentIndex() + 1)
            PlayerAction.PLAY_PRE -> playAt(currentIndex() - 1)
            // Any index from 0 to size - 1, so it can pick the current song again.
            PlayerAction.RANDOM -> if (queue.isNotEmpty()) playAt(queue.indices.random())
            PlayerAction.PAUSE -> player.pause()
            // Toggles only when a song is current, which is never the case after close.
            PlayerAction.CHANGE_STATE -> if (current != null) player.togglePlayback()
            PlayerAction.SEEK -> player.seekTo(intent.getLongExtra(EXTRA_POSITION, 0L))
            PlayerAction.CLOSE -> close()
            PlayerAction.REMOVE_FROM_NOW_PLAYING_QUEUE -> songExtra(intent)?.let { song ->
                val index = indexOf(song)
                // current is unchanged, so a removed playing song keeps playing; currentIndex then
                // gives -1, and NEXT starts at index 0.
                if (index >= 0) queue.removeAt(index)
            }

            PlayerAction.GET_NOW_PLAYING_LIST -> postQueue()
            PlayerAction.GET_RECOMMEND_LIST -> postRecommendations()
            // Neither action does anything here.
            PlayerAction.CHANGE_SPEED, PlayerAction.NONE -> Unit
        }
    }

    /** Plays the song at index, wrapping around the ends of the queue. */
    private fun playAt(index: Int) {
        if (queue.isEmpty()) return
        // floorMod keeps the index in range, e.g. with 3 songs, 3 gives 0 and -1 gives 2.
        play(queue[Math.floorMod(index, queue.size)])
    }

    private fun onSongEnded() {
        // SINGLE plays the current song again through play, which finds its source anew.
        if (playMode == RepeatMode.SINGLE) {
            current?.let { play(it) }
        } else {
            // Any other mode moves to the next song and wraps from the last to the first.
            playAt(currentIndex() + 1)
        }
    }

    /**
     * Makes song the current one and plays it: a local file by its path, an online song by the
     * audio stream url that AllStreamExtractor finds for it.
     */
    private fun play(song: StreamData) {
        current = song
        NowPlayingStore.getInstance().saveSong(song)
        // Playing again ends the earlier close: screens that open from now on no longer get it.
        EventBus.getDefault().removeStickyEvent(CloseEvent::class.java)
        // Sticky, so a screen that opens later still gets the current song.
        EventBus.getDefault().postSticky(CurrentSongEvent(song))
        // The notification shows the song as playing before its source is found.
        showNotification(song, true)
        scope.launch {
            val extractor = AllStreamExtractor.getInstance(this@PlayMusicService)
            val source = withContext(Dispatchers.IO) {
                // The song's data and watch history are saved before its source is looked up, even
                // if no source turns up.
                extractor.saveStreamData(song)
                extractor.addWatchHistory(song.tubeId)
                // An http path is resolved to a download url; any other path goes to the player as
                // it is.
                if (song.isHttpPath()) extractor.getTubeAudioDownloadData(song.tubeId)?.downloadUrl else song.path
            }
            // If another play changed current meanwhile (compared with equals), this result is
            // dropped.
            if (current != song) return@launch
            // When no source is found the error is only logged and the player is left untouched.
            if (source.isNullOrEmpty()) {
                Logger.logError("no audio source for ${song.tubeId}")
                return@launch
            }
            player.setSource(source)
            player.play()
        }
    }

    private fun close() {
        // Stops the position ticks before pausing.
        positionJob?.cancel()
        player.pause()
        // With current null, CHANGE_STATE is ignored and the next ADD_TO_QUEUE plays at once.
        current = null
        NowPlayingStore.getInstance().setIsPlaying(false)
        // Stays sticky until the next play removes it.
        EventBus.getDefault().postSticky(CloseEvent())
        @Suppress("DEPRECATION")
        stopForeground(true)
        // The queue is not cleared, but it goes away with this instance once the service is
        // destroyed.
        stopSelf()
    }

    private fun startPositionUpdates() {
        // Cancels any earlier ticker, so at most one posts positions.
        positionJob?.cancel()
        positionJob = scope.launch {
            while (isActive) {
                // Each tick replaces the sticky SongPlayEvent, once a second while the song plays.
                EventBus.getDefault().postSticky(SongPlayEvent(player.getCurrentPosition()))
                delay(1000)
            }
        }
    }

    private fun postQueue() {
        // A copy, so later changes to the queue do not show up in events already posted.
        EventBus.getDefault().postSticky(PlaylistEvent(ArrayList(queue), current))
    }

    private fun postRecommendations() {
        // With no current song nothing is posted.
        val song = current ?: return
        // Local songs get no recommendations.
        if (!song.isHttpPath()) return
        scope.launch {
            val songs = withContext(Dispatchers.IO) {
                AllStreamExtractor.getInstance(this@PlayMusicService).getStreamsForTube(song.tubeId)
            }
            // Not sticky, so only screens subscribed right now receive it.
            EventBus.getDefault().post(RecommendSongsEvent(songs))
        }
    }

    /** Appends song to the queue unless it is there already, and tells the screens. */
    private fun enqueue(song: StreamData) {
        // A path already in the queue is neither added nor posted.
        if (indexOf(song) < 0) {
            queue.add(song)
            EventBus.getDefault().post(SongListEvent(song))
        }
    }

    private fun songExtra(intent: Intent): StreamData? = intent.getSerializableExtra(EXTRA_SONG) as? StreamData

    /**
     * The first queued song with the same path, or -1.
     */
    private fun indexOf(song: StreamData): Int = queue.indexOfFirst { it.path == song.path }

    private fun currentIndex(): Int = current?.let { indexOf(it) } ?: -1

    /** The foreground notification: the song, and previous / play-pause / next / close. */
    private fun showNotification(song: StreamData, playing: Boolean) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from Android O on, and creating one again with the same id does not add a
        // second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.now_playing), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val open = PendingIntent.getActivity(this, 0, Intent(this, NowPlayingActivity::class.java), 0)
        val notification: Notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_raw_music)
            .setContentTitle(song.name)
            .setContentText(song.channelName)
            .setContentIntent(open)
            .setOnlyAlertOnce(true)
            .addAction(R.drawable.ic_play, getString(R.string.previous), control(PlayerControlBroadcastReceiver.ACTION_PRE))
            .addAction(
                if (playing) R.drawable.ic_pause else R.drawable.ic_play,
                getString(if (playing) R.string.pause else R.string.play),
                control(PlayerControlBroadcastReceiver.ACTION_PLAY_AND_PAUSE)
            )
            .addAction(R.drawable.ic_play, getString(R.string.next), control(PlayerControlBroadcastReceiver.ACTION_NEXT))
            .addAction(R.drawable.ic_pause, getString(R.string.close), control(PlayerControlBroadcastReceiver.ACTION_CLOSE))
            .build()
        // Called on every refresh, which keeps the service in the foreground.
        startForeground(NOTIFICATION_ID, notification)
    }

    private fun control(action: String): PendingIntent {
        val intent = Intent(this, PlayerControlBroadcastReceiver::class.java).setAction(action)
        // The action's hash is the request code, a different one for each control.
        return PendingIntent.getBroadcast(this, action.hashCode(), intent, 0)
    }

    override fun onDestroy() {
        positionJob?.cancel()
        // Cancelling the scope also drops source lookups and recommendation loads still under way.
        scope.cancel()
        // Released after the scope is cancelled, so no coroutine of this service reaches the
        // player afterwards.
        player.release()
        super.onDestroy()
    }
}
