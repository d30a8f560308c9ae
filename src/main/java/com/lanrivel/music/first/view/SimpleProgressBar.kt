/*
 * Draws a flat horizontal bar filled from the left in the accent colour over a full-size track.
 * setProgress stores a fraction of the width, used as given, and requests a redraw.
 */
package com.lanrivel.music.first.view

import app.coroutine.CoroutineUtils.getColor
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lanrivel.music.first.R

class SimpleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var progress = 0f

    private val trackColor = getColor(context, R.color.subTextColor)
    private val progressColor = getColor(context, R.color.colorAccent)

    private val trackPaint = Paint().apply {
        color = trackColor
        isAntiAlias = true
    }

    private val progressPaint = Paint().apply {
        color = progressColor
        isAntiAlias = true
    }

    private fun drawTrack(canvas: Canvas) {
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), trackPaint)
    }

    private fun drawProgress(canvas: Canvas) {
        // Computes where the fill ends; e.g. width 300 and progress 0.4 end the fill at x = 120.
        val fillXEnd: Float = (width * progress)
        canvas?.drawRect(0f, 0f, fillXEnd, height.toFloat(), progressPaint)
    }

    override fun onDraw(canvas: Canvas) {
        // The track is drawn first so that the fill paints over it.
        drawTrack(canvas)
        drawProgress(canvas)
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }
}
