/*
 * Extension helpers for views: animations of a value or a view property over a fixed time,
 * visibility switches, tinting from color resources, and a click listener that ignores repeat taps
 * for 500 ms. The value animators pass each interpolated float to a callback, while the property
 * animators set alpha, scale or translationY on the view directly. The click guard disables the
 * view at once, waits in launchBackground, then re-enables it through launchMain.
 */
package app.view.ext

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.coroutine.CoroutineUtils.getColor
import app.coroutine.CoroutineUtils.launchBackground
import app.coroutine.CoroutineUtils.launchMain
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible


import com.lanrivel.music.first.MainApplication

import kotlinx.coroutines.delay

/**
 * Each frame reports start + diff × animatedFraction, e.g. 10 to 30 at fraction 0.25 gives 15.
 */
internal fun View.animateFloatValue(start: Float, end: Float, duration: Long, onValueChange: (Float) -> Unit) {
    // diff is worked out once, so each frame costs one multiply-add; a falling range such as 30 to
    // 10 gives diff -20 and counts down.
    val diff = end - start
    ValueAnimator.ofFloat(start, end).apply {
        addUpdateListener { animator ->
            notifyAnimatedFraction(
                onValueChange,
                start,
                diff,
                animator
            )
        }
        // The animator starts at once and is not returned, so the caller holds no handle to cancel
        // it.
        this.duration = duration
        start()
    }
}

internal fun View.animateFloatValueWithEnd(start: Float, end: Float, duration: Long, onValueChange: (Float) -> Unit, onEnd: () -> Unit) {
    val diff = end - start
    ValueAnimator.ofFloat(start, end).apply {
        // Same mapping as animateFloatValue: start + diff × animatedFraction.
        addUpdateListener { animator -> notifyAnimatedFractionEnd(onValueChange, start, diff, animator) }
        this.duration = duration
        start()
        // Android also calls onAnimationEnd after a cancel, so onEnd runs when the animation is
        // cancelled too.
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}


private fun notifyAnimatedFraction(
    onValueChange: (Float) -> Unit,
    start: Float,
    diff: Float,
    animator: ValueAnimator
) {
    // animatedFraction already has the animator's easing applied, e.g. start 0, diff 100 and
    // fraction 0.5 gives 50.
    onValueChange(start + (diff * animator.animatedFraction))
}

private fun notifyAnimatedFractionEnd(
    onValueChange: (Float) -> Unit,
    start: Float,
    diff: Float,
    animator: ValueAnimator
) {
    onValueChange(start + (diff * animator.animatedFraction))
}

internal fun View.fadeIn() {
    // Alpha is set to 0 before fading in, even when the view is already fully visible.
    ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)).apply {
        // 250 ms, the same length as animateTranslationY.
        duration = 250
        interpolator = FastOutSlowInInterpolator()
        start()
    }
}

internal fun View.hide() {
    // GONE frees the view's layout space. makeInvisible keeps that space.
    this.isVisible = false
}

internal fun View.makeInvisible() {
    // INVISIBLE hides the view and keeps its place in the layout.
    this.isInvisible = true
}

internal fun View.popIn() {
    // Scales up from 90% size to full size around the pivot.
    val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.9f, 1f)
    val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.9f, 1f)

    ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
        scaleXHolder,
        scaleYHolder
    ).apply {
        duration = 300L
        interpolator = FastOutSlowInInterpolator()
        start()
    }
}

internal fun View.setBackgroundTintRes(@ColorRes colorRes: Int) {
    // With a null theme, theme attributes inside the color resource are not resolved.
    backgroundTintList = ResourcesCompat.getColorStateList(context.resources, colorRes, null)
}

fun View.setOnClickNoDouble(onClick: (View) -> Unit) {
    // Every click goes through handleNoDoubleClick with this view, and the listener replaces any
    // set earlier.
    setOnClickListener { handleNoDoubleClick(onClick, this) }
}

private fun handleNoDoubleClick(onClick: (View) -> Unit, view: View) {
    // onClick runs before the view is disabled. If it throws, the view stays enabled.
    onClick(view)
    // A disabled view gets no clicks, so a second tap within the 500 ms does nothing.
    view.isEnabled = false
    // Re-enable the view after a short delay to block double clicks
    launchBackground {
        // After 500 ms the view is re-enabled, even if other code disabled it during that time.
        delay(500)
        launchMain {
            view.isEnabled = true
        }
    }
}


internal fun AppCompatTextView.setTextColorRes(@ColorRes colorRes: Int) {
    // The color comes from MainApplication.appContext, not from this view's context.
    setTextColor(getColor(MainApplication.appContext, colorRes))
}

internal fun AppCompatImageView.setColorFilterRes(@ColorRes colorRes: Int) {
    // Resolves to a single color with a null theme, so a color state list gives its default color.
    setColorFilter(ResourcesCompat.getColor(context.resources, colorRes, null))
}

internal fun View.animateTranslationY(start: Float, end: Float, onEnd: (() -> Unit)? = null) {
    // The view jumps to start before it moves to end, wherever it was.
    ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, start, end)).apply {
        duration = 250
        interpolator = FastOutSlowInInterpolator()
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // onEnd is optional, and it also runs after a cancel.
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        // Started after the listener is added, so onEnd is in place for the end.
        start()
    }
}

internal fun View.show() {
    // VISIBLE, the counterpart of hide.
    this.isVisible = true
}
