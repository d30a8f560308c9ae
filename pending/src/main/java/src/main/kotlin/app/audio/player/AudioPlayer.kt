package app.audio.player

import android.net.Uri
import com.lanrivel.music.first.MainApplication
import com.google.android.exoplayer2.f1_2
import com.google.android.exoplayer2.g1_2
import com.google.android.exoplayer2.m_2
import com.google.android.exoplayer2.s0_2
import com.google.android.exoplayer2.u0_2
import app.player.api.PlayerController
import s9.j_2
import v8.r0_2
import java.io.File

class AudioPlayer : PlayerController {
    override var playingListener: ((Boolean) -> Unit)? = null
    override var endedListener: ((String) -> Unit)? = null
    override var durationListener: ((Long) -> Unit)? = null
    override var errorListener: ((Exception) -> Unit)? = null

    private var exoPlayer: f1_2? = null
    private var path: String = ""

    private val cache: j_2 = j_2.b_2(MainApplication.getContext()).a()
    private val dataSourceFactory = com.google.android.exoplayer2.upstream.j_2(
        MainApplication.getContext(),
        "ani_tub_audio_player",
        cache
    )

    /**
     * Builds the player at once; later initPlayer calls do nothing unless release() cleared it.
     */
    init {
        initPlayer()
    }

    /**
     * With no player these report false, -1 and -1.
     */
    override fun isPlaying(): Boolean = exoPlayer?.p() ?: false
    override fun getCurrentPosition(): Long = exoPlayer?.L0() ?: -1L
    override fun getDuration(): Long = exoPlayer?.j() ?: -1L
    override fun getPath(): String = path

    override fun pause() {
        try {
            exoPlayer?.X(false)
        } catch (_: Exception) {
        }
    }

    /**
     * Clears the field so the next setSource builds a new player; until then every other call does
     * nothing.
     */
    override fun release() {
        exoPlayer?.stop()
        exoPlayer?.a()
        exoPlayer = null
    }

    override fun seekTo(position: Long) {
        exoPlayer?.N0(position)
    }

    override fun togglePlayback() {
        exoPlayer?.X(!(exoPlayer?.p() == true))
    }

    override fun setSpeed(speed: Float) {
        exoPlayer?.e(s0_2(speed, 1f))
    }

    override fun setRepeatMode(mode: Int) {
        exoPlayer?.p0(mode)
    }

    override fun play() {
        try {
            exoPlayer?.X(true)
        } catch (_: Exception) {
        }
    }

    override fun setSource(path: String) {
        // path is stored first, so getPath returns the new value even if building the source
        // throws and is swallowed.
        try {
            this.path = path
            initPlayer()

            // Only paths over 7 characters that contain "http" are parsed as URIs; anything else
            // is read as a local file path.
            val mediaSource = if (path.length > 7 && path.contains("http")) {
                r0_2.a_2(dataSourceFactory)
                    .d(Uri.parse(path))
            } else {
                r0_2.a_2(dataSourceFactory)
                    .d(Uri.fromFile(File(path)))
            }

            exoPlayer?.F(mediaSource)

        } catch (_: Exception) {}
    }

    private fun initPlayer() {
        if (exoPlayer == null) {
            exoPlayer = f1_2.b_2(MainApplication.getContext())
                .a()

            // Same call play() makes, so a new player starts in that state.
            exoPlayer?.X(true)
            // repeat mode off
            exoPlayer?.p0(0)

            exoPlayer?.H(object : u0_2.d_2 {
                override fun C(playWhenReady: Boolean, playbackState: Int) {
                    // 4: playback has ended
                    if (playbackState == 4) {
                        // The ended state reports only the path and does not notify
                        // playingListener.
                        endedListener?.invoke(path)
                    } else {
                        playingListener?.invoke(playWhenReady)
                    }
                }

                override fun q(timeline: g1_2, reason: Int) {
                    // Only positive durations are forwarded; -1 or zero is never sent to the
                    // listener.
                    if ((exoPlayer?.j() ?: -1L) > 0L) {
                        durationListener?.invoke(exoPlayer?.j() ?: -1L)
                    }
                }

                override fun l(error: m_2) {
                    errorListener?.invoke(error)
                }
            })
        }
    }
}
