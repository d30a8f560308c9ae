/*
 * Plays an HTTP URL or a local file through ExoPlayer behind the PlayerController interface, and
 * turns player events into calls on the four listener properties. initPlayer builds the player
 * lazily, at construction and again in setSource after release has cleared it. Because
 * playWhenReady starts as true, a prepared source begins playing as soon as it is ready. While no
 * player exists, the control calls do nothing.
 */
package app.audio.player

import android.net.Uri
import com.lanrivel.music.first.MainApplication
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import app.player.api.PlayerController
import java.io.File

class AudioPlayer : PlayerController {
    override var playingListener: ((Boolean) -> Unit)? = null
    override var endedListener: ((String) -> Unit)? = null
    override var durationListener: ((Long) -> Unit)? = null
    override var errorListener: ((Exception) -> Unit)? = null

    private var exoPlayer: SimpleExoPlayer? = null
    private var path: String = ""

    /**
     * This lives outside initPlayer, so it outlasts release and is shared by every player this
     * object builds.
     */
    private val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(MainApplication.appContext).build()
    /**
     * One factory serves both the URL branch and the file branch of setSource.
     */
    private val dataSourceFactory = DefaultDataSourceFactory(
        MainApplication.appContext,
        "ani_tub_audio_player",
        bandwidthMeter
    )

    init {
        initPlayer()
    }

    /**
     * This reports the requested state, so it stays true while buffering and after the track ends.
     */
    override fun isPlaying(): Boolean = exoPlayer?.playWhenReady ?: false
    override fun getCurrentPosition(): Long = exoPlayer?.currentPosition ?: -1L
    override fun getDuration(): Long = exoPlayer?.duration ?: -1L
    override fun getPath(): String = path

    override fun pause() {
        try {
            exoPlayer?.playWhenReady = false
        } catch (_: Exception) {
        }
    }

    override fun release() {
        exoPlayer?.stop()
        exoPlayer?.release()
        // Clearing the reference lets the next setSource build a fresh player.
        exoPlayer = null
    }

    override fun seekTo(position: Long) {
        exoPlayer?.seekTo(position)
    }

    override fun togglePlayback() {
        // With no player the right side evaluates to true, but the safe-call assignment does
        // nothing.
        exoPlayer?.playWhenReady = !(exoPlayer?.playWhenReady == true)
    }

    override fun setSpeed(speed: Float) {
        // Pitch stays at 1, so only the tempo changes.
        exoPlayer?.setPlaybackParameters(PlaybackParameters(speed, 1f))
    }

    override fun setRepeatMode(mode: Int) {
        exoPlayer?.repeatMode = mode
    }

    override fun play() {
        try {
            exoPlayer?.playWhenReady = true
        } catch (_: Exception) {
        }
    }

    override fun setSource(path: String) {
        try {
            this.path = path
            initPlayer()

            val mediaSource = if (path.length > 7 && path.contains("http")) {
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(path))
            } else {
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.fromFile(File(path)))
            }

            // The catch drops exceptions raised while building or preparing, and later playback
            // failures arrive through errorListener.
            exoPlayer?.prepare(mediaSource)

        } catch (_: Exception) {}
    }

    private fun initPlayer() {
        if (exoPlayer == null) {
            exoPlayer = SimpleExoPlayer.Builder(MainApplication.appContext)
                .build()

            exoPlayer?.playWhenReady = true
            exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF

            exoPlayer?.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        endedListener?.invoke(path)
                    } else {
                        // This also fires on idle, buffering and ready changes, so the same value
                        // can repeat.
                        playingListener?.invoke(playWhenReady)
                    }
                }

                override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                    // ExoPlayer reports an unknown duration as a negative value, so only positive
                    // durations reach the listener.
                    if ((exoPlayer?.duration ?: -1L) > 0L) {
                        durationListener?.invoke(exoPlayer?.duration ?: -1L)
                    }
                }

                override fun onPlayerError(error: ExoPlaybackException) {
                    errorListener?.invoke(error)
                }
            })
        }
    }
}
