/*
 * Provides a touch seek bar that draws a track, a filled part, a round thumb, and the elapsed time
 * as text above the thumb. Progress is kept as a 0–1 fraction of totalDurationMillis. Playback
 * pushes progress in through updateProgressFromPlayback, which is ignored while the user drags, so
 * the finger position is not overwritten. On release, the chosen position goes to onTouchUp in
 * milliseconds. Height is fixed by the text height, thumb diameter and padding, while width comes
 * from the parent's measure spec.
 */
package com.lanrivel.music.first.view

import app.coroutine.CoroutineUtils.getColor
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.util.ImageLoader
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import kotlin.math.roundToInt
import unnamed.getMaxCharHeight
import unnamed.getTextWidth

class SeekBarWithText(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var progress = 0f
    private var dragging = false

    /**
     * Stores the progress at touch-down; during a drag the filled part stays here while the thumb
     * and time follow the finger.
     */
    private var dragStartProgress = 0f

    var onTouchUp: ((Long) -> Unit)? = null

    private val activeColor = getColor(context, R.color.colorAccent)
    private val inactiveColor = getColor(context, R.color.black)

    private val textSize = MainApplication.appContext.resources.displayMetrics.density * 12
    private val trackHeight = MainApplication.appContext.resources.displayMetrics.density * 3
    private val thumbRadius = trackHeight * 2

    /**
     * Defaults to 240 000 ms, four minutes, until setDurationMillis is called.
     */
    private var totalDurationMillis = 240000L

    private val textPadding = MainApplication.appContext.resources.displayMetrics.density * 4

    private val trackPaint = Paint().apply {
        isAntiAlias = true
        color = inactiveColor
    }

    private val progressPaint = Paint().apply {
        isAntiAlias = true
        color = activeColor
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = inactiveColor
        textSize = this@SeekBarWithText.textSize
    }

    private val textHeight = textPaint.getMaxCharHeight()

    /**
     * Clamps the value to 0..1; e.g. a touch at x=-20 gives 0 and a touch past the right edge
     * gives 1.
     */
    private fun setProgressValue(value: Float) {
        progress = value
        if (value >= 1f) {
            progress = 1f
        } else if (value <= 0f) {
            progress = 0f
        }
        invalidate()
    }

    private fun drawThumb(canvas: Canvas) {
        // The thumb centre is kept at least one radius from each edge so the circle isn't cut off;
        // e.g. progress 0 puts it at thumbRadius rather than 0.
        var x = width * progress
        if (x - thumbRadius < 0) {
            x = thumbRadius
        } else if (thumbRadius + x > width) {
            x = width - thumbRadius
        }
        canvas?.drawCircle(x, height - thumbRadius, thumbRadius, progressPaint)
    }

    private fun drawTrack(canvas: Canvas) {
        // The track is centred on the thumb's centre line, which lies one radius above the bottom.
        val y = height - thumbRadius - (trackHeight / 2)
        canvas?.drawRect(0f, y, width.toFloat(), y + trackHeight, trackPaint)
    }

    private fun drawProgress(canvas: Canvas) {
        val y = height - thumbRadius - (trackHeight / 2)
        if (dragging)
            canvas?.drawRect(0f, y, width * dragStartProgress, y + trackHeight, progressPaint)
        else
            canvas?.drawRect(0f, y, width * progress, y + trackHeight, progressPaint)
    }

    private fun drawTime(canvas: Canvas) {
        // Shows the time at the current progress; e.g. 0.5 of 240 000 ms gives 120 seconds, which
        // is passed to formatDuration.
        val text = ImageLoader.formatDuration(
            (totalDurationMillis * progress / 1000).toInt()
        )
        val textWidth = textPaint.getTextWidth(text)
        var x = progress * width - textWidth / 2
        // The text is centred over the progress point but kept at least 10 px from either edge.
        if (x < 10) {
            x = 10f
        } else if (x > width - textWidth - 10) {
            x = width - textWidth - 10
        }
        // The text baseline sits textPadding above the top of the thumb.
        val y = height - thumbRadius * 2 - textPadding
        canvas?.drawText(text, x, y, textPaint)
    }

    private fun updateProgressFromTouch(x: Float) {
        setProgressValue(x / width)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        drawTrack(canvas)
        drawProgress(canvas)
        drawThumb(canvas)
        drawTime(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Computes the height; e.g. at density 2, thumbRadius is 12 px and padding 8 px, giving
        // textHeight + 24 + 8.
        val height = (textHeight + thumbRadius * 2 + textPadding).roundToInt()
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This keeps a scrolling parent from taking over the drag.
        parent.requestDisallowInterceptTouchEvent(true)
        if (event?.action == MotionEvent.ACTION_DOWN) {
            dragging = true
            dragStartProgress = progress
            updateProgressFromTouch(event.x)
        } else if (event?.action == MotionEvent.ACTION_MOVE) {
            updateProgressFromTouch(event.x)
        } else if (event?.action == MotionEvent.ACTION_UP) {
            dragging = false
            invalidate()
            // Reports the position in milliseconds; e.g. 0.25 of 240 000 gives 60 000.
            onTouchUp?.invoke((totalDurationMillis * progress).toLong())
        } else if (event?.action == MotionEvent.ACTION_CANCEL) {
            // An interrupted drag ends without a seek.
            dragging = false
            invalidate()
        }
        return true
    }

    fun setDurationMillis(millis: Long) {
        totalDurationMillis = millis
        invalidate()
    }

    fun updateProgressFromPlayback(millis: Long) {
        // Playback updates are dropped mid-drag, so the thumb stays under the finger.
        if (dragging)
            return
        setProgressValue(millis.toFloat() / totalDurationMillis)
    }
}
