/*
 * Shows a compact bar for the current track. It inflates its own layout, sends close and
 * play/pause taps to PlayMusicService as actions, and opens NowPlayingActivity on a tap anywhere
 * else. bindData should run before updateProgress, because it sets the duration that progress is
 * divided by. show and hide slide the bar 80dp along the y axis. hide keeps its animator so that
 * show can cancel a slide-out still in progress.
 */
package com.lanrivel.music.first.view

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.coroutine.CoroutineUtils.getColor
import app.coroutine.CoroutineUtils.startActivity
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.binding.MiniPlayerBinding
import app.data.entity.StreamData
import app.util.ImageLoader
import app.view.ext.hide as hideView
import app.view.ext.setOnClickNoDouble
import app.view.ext.show as showView
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import com.lanrivel.music.first.play_music.PlayMusicService
import com.lanrivel.music.first.play_music.PlayerAction
import com.lanrivel.music.first.screen.now_playing.NowPlayingActivity

class MiniBottomNowPlaying(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    private val binding: MiniPlayerBinding

    /**
     * Holds the track length in milliseconds; it is -1 until bindData runs, or when the duration
     * can't be converted.
     */
    private var durationMillis = -1L
    private var hideAnimator: Animator? = null

    init {
        inflate(context, R.layout.layout_mini_bottom_playing_view, this)
        binding = MiniPlayerBinding.bind(this)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.buttonClose.setOnClickNoDouble {
            PlayMusicService.sendAction(context, PlayerAction.CLOSE)
        }
        binding.icPlayAndPauseInNowPlaying.setOnClickNoDouble {
            PlayMusicService.sendAction(context, PlayerAction.CHANGE_STATE)
        }
        binding.rootView.setOnClickNoDouble {
            startActivity(context, NowPlayingActivity::class.java)
        }
    }

    private fun buildColoredText(text: String, color: Int): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        try {
            // For "3:45 • Channel" the separator is at index 5, so "3:45 " is coloured and the
            // channel name keeps its normal colour.
            val index = text.indexOf("•")
            spannable.setSpan(
                ForegroundColorSpan(color),
                0,
                index,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } catch (e: Exception) {
            // no separator found: the text stays uncoloured
        }
        return spannable
    }


    fun updateProgress(millis: Long) {
        // Converts to a fraction of the track; e.g. 60 000 ms of a 240 000 ms track gives 0.25.
        binding.progressBar.setProgress(millis.toFloat() / durationMillis)
    }

    /** Shows the bar for a new song, its progress back at the start. */
    fun reset() {
        show()
        updateProgress(0)
    }

    fun hide() {
        // A bar that is already gone is left as it is, so no slide-out runs on an invisible view.
        if (visibility == View.GONE)
            return
        // The distance is 80dp converted to pixels; e.g. at density 3 the bar slides 240 px down
        // over 300 ms.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            this, PropertyValuesHolder.ofFloat(
                TRANSLATION_Y,
                0f,
                MainApplication.appContext.resources.displayMetrics.density * 80
            )
        )
        animator.interpolator = FastOutSlowInInterpolator()
        animator.duration = 300L
        // The animator is kept so that show() can cancel it partway through.
        hideAnimator = animator
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The view is hidden only after the slide finishes, so the movement stays visible
                // until then.
                this@MiniBottomNowPlaying.hideView()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }


    fun setPlaying(playing: Boolean) {
        // The title is selected only while playing, and a TextView set to marquee scrolls only
        // while selected.
        binding.title.isSelected = playing
        if (playing)
            binding.icPlayAndPauseInNowPlaying.setImageResource(R.drawable.ic_pause)
        else
            binding.icPlayAndPauseInNowPlaying.setImageResource(R.drawable.ic_play)
    }

    fun show() {
        // A slide-out still running ends here, hiding the bar, so that it slides in again.
        hideAnimator?.cancel()
        // A bar that is still visible with no slide-out pending is not animated again.
        if (visibility == View.VISIBLE)
            return
        this.showView()
        // The bar starts 80dp down and returns to its place in 250 ms.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            this, PropertyValuesHolder.ofFloat(
                TRANSLATION_Y,
                MainApplication.appContext.resources.displayMetrics.density * 80, 0f
            )
        )
        animator.interpolator = FastOutSlowInInterpolator()
        animator.duration = 250L
        animator.start()
    }

    fun bindData(data: StreamData) {
        // Converts seconds to milliseconds; e.g. durationSec 215 gives 215 000. If conversion
        // throws, the duration falls back to -1.
        durationMillis = try {
            (data.durationSec.toLong() * 1000)
        } catch (ignore: Exception) {
            -1
        }
        // The thumbnail is requested at 64dp converted to pixels.
        ImageLoader.loadTrackImage(
            binding.thumbInNowPlaying,
            data,
            (MainApplication.appContext.resources.displayMetrics.density * 64).toInt()
        )
        binding.title.text = data.name
        // The subtitle reads "duration • channel" with the duration in the accent colour; if
        // formatting or the colour lookup throws, it shows only the channel name.
        binding.subtitle.text = try {
            buildColoredText(
                ImageLoader.formatDuration(data.durationSec.toInt()) +
                        " • " + data.channelName,
                getColor(context, R.color.colorAccent)
            )
        } catch (ex: Exception) {
            data.channelName
        }
    }

}
