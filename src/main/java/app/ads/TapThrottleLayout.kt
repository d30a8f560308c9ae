package app.ads

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.view.ext.hide
import com.google.android.gms.ads.AdView

open class TapThrottleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
        /**
         * The 3 s window starts at the last accepted tap. A blocked tap does not move lastTapTime,
         * and -1 means no tap yet. A tap is judged as it ends, so a blocked one is taken from the
         * child before its click.
         */
        private val throttleMs = 3_000L
        private var lastTapTime = -1L
        private val gestureDetector = GestureDetector(
            context,
            object :
                GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(ev: MotionEvent): Boolean {
                    val now = System.currentTimeMillis()
                    if (lastTapTime > 0 && now - lastTapTime < throttleMs) {
                        return true // chặn click
                    }
                    lastTapTime = now
                    return false
                }

                override fun onDoubleTap(ev: MotionEvent) = true // chặn double tap
            })

    /**
     * Stops after the first AdView child. removeView shifts later indexes, so the loop could not
     * safely continue.
     */
    private fun removeAdChild() {
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                try {
                    val child = getChildAt(i)
                    if (child is AdView) {
                        child.destroy()
                        removeView(child)
                        this.hide()
                        break
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The detector is fed from the intercept pass, so it sees taps that are headed for child
        // views; a tap it blocks is intercepted, and the child gets a cancel instead.
        val blocked = ev?.let { gestureDetector.onTouchEvent(it) } ?: false
        return blocked || super.onInterceptTouchEvent(ev)
    }
}
