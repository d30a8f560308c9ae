/*
 * Full-screen now-playing panel that inflates its layout into itself. It sends transport, seek,
 * repeat-mode, random and close requests to PlayMusicService, and opens DownloadSongActivity for
 * the current song. The host pushes playback state in through bindSong, setPlaying and
 * setSeekPosition. repeatMode and currentSongId are the view's own state and are read by the click
 * handlers. The thumbnail rotates only on tall screens.
 */
package com.lanrivel.music.first.screen.now_playing

import app.coroutine.CoroutineUtils.getColor
import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import app.binding.NowPlayingSongBinding
import app.data.entity.StreamData
import app.util.DisplayUtil
import app.util.ImageLoader
import app.ads.RemoteConfigManager
import app.view.ext.hide
import app.view.ext.makeInvisible
import app.view.ext.setOnClickNoDouble
import app.view.ext.show
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import com.lanrivel.music.first.play_music.PlayMusicService
import com.lanrivel.music.first.play_music.PlayerAction
import com.lanrivel.music.first.play_music.RepeatMode
import com.lanrivel.music.first.screen.DownloadSongActivity

class NowPlayingView(
  activity: Activity,
  attrs: AttributeSet? = null
) : RelativeLayout(activity, attrs) {

  private val rotateAnimation: Animation =
    AnimationUtils.loadAnimation(activity, R.anim.rotate_animation)

  /**
   * Decided once in init from the screen height; setPlaying checks it before starting the
   * rotation.
   */
  private var rotationEnabled = false

  private val binding: NowPlayingSongBinding
  /**
   * Copied from the service once, at construction. After that, only onRepeatClick changes it, and
   * it pushes the new value back to the service.
   */
  private var repeatMode = PlayMusicService.playMode
  /**
   * Set by bindSong and handed to the download screen as a one-element list.
   */
  private var currentSongId = ""
  init {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    inflate(context, R.layout.page_now_playing_song, this)
    // bind(this) finds the views because inflate attached the layout under this view. The binding
    // must exist before updateRepeatIcon and setupListeners run.
    binding = NowPlayingSongBinding.bind(this)

    updateRepeatIcon()
    setupListeners()
    // Rotation is enabled only above 700 dp of screen height; otherwise the thumbnail is hidden
    // and any running animation is cleared.
    if (DisplayUtil.screenHeightDp > 700f) {
      rotationEnabled = true
    } else {
      rotationEnabled = false
      binding.imageThumb.hide()
      binding.imageThumb.clearAnimation()
    }
  }

  // ---------------------------------------------------------------------------
  // UI HELPERS
  // ---------------------------------------------------------------------------

  private fun setupListeners() {
    binding.buttonPlayPre.setOnClickNoDouble {
      PlayMusicService.sendAction(context, PlayerAction.PLAY_PRE)
    }
    binding.buttonPlayNext.setOnClickNoDouble {
      PlayMusicService.sendAction(context, PlayerAction.PLAY_NEXT)
    }
    binding.playAndPauseButton.setOnClickNoDouble {
      PlayMusicService.sendAction(context, PlayerAction.CHANGE_STATE)
    }
    // A seek is sent only when the bar reports a release, using the position it passes.
    binding.seekBar.onTouchUp = { position: Long ->
      PlayMusicService.sendSeek(context, position, PlayerAction.SEEK)
    }

    binding.buttonChangeRepeatMode.setOnClickListener { view -> onRepeatClick(this, view) }
    binding.buttonRandom.setOnClickListener { view -> onRandomClick(this, view) }
    binding.downloadButton.setOnClickNoDouble {
      DownloadSongActivity.startForTubeIds(context, arrayListOf(currentSongId))
    }
    binding.buttonClose.setOnClickNoDouble {
      PlayMusicService.sendAction(context, PlayerAction.CLOSE)
    }
  }

  // Toggles between repeating all songs and a single song
  private fun onRepeatClick(owner: NowPlayingView, view: View) {
    // Any mode other than ALL switches to ALL, so repeated taps alternate between ALL and SINGLE.
    if (owner.repeatMode == RepeatMode.ALL) {
      owner.repeatMode = RepeatMode.SINGLE
    } else {
      owner.repeatMode = RepeatMode.ALL
    }
    owner.updateRepeatIcon()
    // The icon is updated from local state before the service is told.
    PlayMusicService.changeRepeatMode(owner.repeatMode)
  }

  private fun onRandomClick(owner: NowPlayingView, view: View) {
    PlayMusicService.playRandom(owner.context)
  }

  private fun buildStyledText(text: String, color: Int): SpannableStringBuilder {
    val sb = SpannableStringBuilder(text)
    try {
      // indexOf returns -1 when there is no bullet, which makes setSpan throw; the catch then
      // returns the text uncolored. For "3:25 • X" the bullet is at index 5, so characters 0 to 4
      // are colored.
      val start = text.indexOf("•")
      sb.setSpan(
        ForegroundColorSpan(color),
        0,
        start,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
      )
    } catch (e: Exception) { /* ignore */
    }
    return sb
  }

  private fun updateRepeatIcon() {
    if (repeatMode == RepeatMode.ALL) {
      binding.buttonChangeRepeatMode.setImageResource(R.drawable.ic_repeat_all)
    } else {
      binding.buttonChangeRepeatMode.setImageResource(R.drawable.ic_repeat_one)
    }
  }

  fun setSeekPosition(value: Long) {
    binding.seekBar.updateProgressFromPlayback(value)
  }

  /**
   * Starting the rotation depends on rotationEnabled, but pausing clears the animation in every
   * case.
   */
  fun setPlaying(isPlaying: Boolean) {
    if (isPlaying) {
      if (rotationEnabled) {
        binding.imageThumb.startAnimation(rotateAnimation)
      }
      binding.playAndPauseButton.setImageResource(R.drawable.ic_pause)
    } else {
      binding.playAndPauseButton.setImageResource(R.drawable.ic_play)
      binding.imageThumb.clearAnimation()
    }
  }

  fun bindSong(streamData: StreamData) {
    currentSongId = streamData.tubeId
    val isActive = RemoteConfigManager.getInstance()?.isActiveVersion ?: false
    // The download button is shown only when the remote config marks the version active and the
    // stream has an HTTP path.
    if (isActive) {
      if (streamData.isHttpPath()) {
        binding.downloadButton.show()
      } else {
        binding.downloadButton.makeInvisible()
      }
    } else {
      binding.downloadButton.makeInvisible()
    }
    // Thumbnail image
    val size = (200 * MainApplication.instance.resources.displayMetrics.density).toInt()
    // The thumbnail is requested at 200 dp converted to pixels, for example 400 px at density 2.0.
    ImageLoader.loadTrackImage(binding.imageThumb, streamData, size, false)

    // Title
    binding.songNameLabel.text = streamData.name

    // Seek
    val totalMs = try {
      // Converts seconds to milliseconds, so 215 becomes 215000. If the conversion throws, -1 is
      // passed to the seek bar.
      streamData.durationSec.toLong() * 1000L
    } catch (_: Exception) {
      -1L
    }
    binding.seekBar.setDurationMillis(totalMs)

    // Subtitle: colored duration + channel
    val subtitle = try {
      // If formatting or styling throws, the subtitle falls back to the plain channel name.
      val duration = ImageLoader.formatDuration(streamData.durationSec.toInt())
      val channel = streamData.channelName
      val text = "$duration • $channel"
      val color = getColor(context, R.color.colorAccent)
      buildStyledText(text, color)
    } catch (_: Exception) {
      streamData.channelName
    }
    // subtitle is either the styled builder or the plain String; both are CharSequence, so either
    // can be assigned to text.
    binding.subTitleLabel.text = subtitle

  }
}
