/*
 * Defines the playback contract that AudioPlayer implements: commands for source, transport, speed
 * and repeat mode, plus optional callbacks for the playing state, track end, known duration and
 * errors.
 */
package app.player.api

interface PlayerController {
    var playingListener: ((Boolean) -> Unit)?
    var endedListener: ((String) -> Unit)?
    var durationListener: ((Long) -> Unit)?
    var errorListener: ((Exception) -> Unit)?

    fun setSource(path: String)
    fun play()
    fun pause()
    fun release()
    fun seekTo(position: Long)
    fun togglePlayback()
    fun setSpeed(speed: Float)
    fun setRepeatMode(mode: Int)

    fun isPlaying(): Boolean
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun getPath(): String
}
