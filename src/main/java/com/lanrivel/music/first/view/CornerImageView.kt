/*
 * Draws an image cropped to a rounded rectangle whose four corners can each have their own radius,
 * with an optional outline along the same shape. Radii, stroke width and stroke colour are read
 * once at construction into an eight-entry radii array and a paint. Each draw rebuilds the path
 * from the current size, clips the canvas to it, lets the image draw, then strokes the path when
 * the width is above zero.
 */
package com.lanrivel.music.first.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanrivel.music.first.R

class CornerImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    /**
     * Holds x/y radius pairs in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private val cornerRadii = FloatArray(8)

    private var strokeWidth = 0f

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.parseColor("#B6B6B6")
    }

    init {
        attrs?.let { applyAttributes(it) }
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView)

        val defaultRadius = ta.getDimension(R.styleable.CornerImageView_cornerRadius, 0f)

        // A default of -1 marks a corner attribute as unset, so an explicit 0 still overrides the
        // shared radius; e.g. cornerRadius=8dp with cornerRadiusTopLeft=0 gives a square top-left
        // corner and 8dp corners elsewhere.
        val topLeft = ta.getDimension(R.styleable.CornerImageView_cornerRadiusTopLeft, -1f)
        val topRight = ta.getDimension(R.styleable.CornerImageView_cornerRadiusTopRight, -1f)
        val bottomRight = ta.getDimension(R.styleable.CornerImageView_cornerRadiusBottomRight, -1f)
        val bottomLeft = ta.getDimension(R.styleable.CornerImageView_cornerRadiusBottomLeft, -1f)

        if (topLeft >= 0) {
            cornerRadii[0] = topLeft
            cornerRadii[1] = topLeft
        } else {
            cornerRadii[0] = defaultRadius
            cornerRadii[1] = defaultRadius
        }

        if (topRight >= 0) {
            cornerRadii[2] = topRight
            cornerRadii[3] = topRight
        } else {
            cornerRadii[2] = defaultRadius
            cornerRadii[3] = defaultRadius
        }

        if (bottomRight >= 0) {
            cornerRadii[4] = bottomRight
            cornerRadii[5] = bottomRight
        } else {
            cornerRadii[4] = defaultRadius
            cornerRadii[5] = defaultRadius
        }

        if (bottomLeft >= 0) {
            cornerRadii[6] = bottomLeft
            cornerRadii[7] = bottomLeft
        } else {
            cornerRadii[6] = defaultRadius
            cornerRadii[7] = defaultRadius
        }

        strokeWidth = ta.getDimension(R.styleable.CornerImageView_cornerStrokeWidth, 0f)
        val strokeColor =
            ta.getColor(R.styleable.CornerImageView_cornerStrokeColor, Color.parseColor("#B6B6B6"))

        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth

        ta.recycle()
    }

    private fun getClipPath(): Path {
        val path = Path()
        path.reset()
        // The path is rebuilt from the current width and height on every draw, so it follows any
        // resize.
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW)
        path.close()
        return path
    }

    override fun onDraw(canvas: Canvas) {
        val clipPath = getClipPath()

        // Clipping before super.onDraw is what crops the image, and the clip still applies to the
        // stroke drawn afterwards, so only the inner half of the outline's width shows.
        canvas?.clipPath(clipPath)
        super.onDraw(canvas)

        if (strokeWidth > 0) {
            canvas?.drawPath(clipPath, strokePaint)
        }
    }
}
