/*
 * Float and Int helpers that format to a fixed number of decimals or scale dp by the app's display
 * density.
 */
package app.view.ext

import com.lanrivel.music.first.MainApplication

/**
 * Example: 3.14159f.formatFloat(2) gives "3.14" in the default locale.
 */
fun Float.formatFloat(numberDigitAfterDot: Int): String =
    String.format("%.${numberDigitAfterDot}f", this)


internal fun Float.dpToPx(): Float = MainApplication.appContext.resources.displayMetrics.density * this

internal fun Int.dpToPxInt(): Float = MainApplication.appContext.resources.displayMetrics.density * this
