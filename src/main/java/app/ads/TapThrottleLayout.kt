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
         * and -1 means no tap yet.
         */
        private val throttleMs = 3_000L
        private var lastTapTime = -1L
        private val gestureDetector = GestureDetector(
            context,
            object :
                GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(ev: MotionEvent): Boolean {
                    val now = System.currentTimeMillis()
                    if (lastTapTime > 0 && now - lastTapTime < throttleMs) {
                        return true // chặn click
                    }
                    lastTapTime = now
                    return true
                }

                override fun onDoubleTap(ev: MotionEvent) = true // chặn double tap
            })

    /**
     * Stops after the first h_2 child. removeView shifts later indexes, so the loop could not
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
        // views.
        ev?.let { gestureDetector.onTouchEvent(it) }
        return super.onInterceptTouchEvent(ev)
    }
}
