package app.view.ext

import android.view.ViewGroup

import app.util.DisplayUtil

import com.lanrivel.music.first.MainApplication

import kotlin.math.roundToInt

/**
 * The default is 380dp in pixels, e.g. 760px at density 2. It is kept only if the screen is wider
 * by more than 20dp.
 */
fun ViewGroup.applyLayoutSize(
    inSize: Float = 380 * MainApplication.appContext.resources.displayMetrics.density,
    ratio: Float? = null
) {
    val screenWidth = DisplayUtil.screenWidth
    // Fall back to the screen width minus margins when the requested size does not fit
    val width =
        if (screenWidth > inSize + MainApplication.appContext.resources.displayMetrics.density * 20) inSize
        else screenWidth - MainApplication.appContext.resources.displayMetrics.density * 32
    layoutParams.width = width.roundToInt()
    if (ratio != null) {
        // Ratio is width divided by height, e.g. width 760 and ratio 2 give height 380. A null
        // ratio leaves the height unchanged.
        layoutParams.height = (width / ratio).roundToInt()
    }
}
