package unnamed

import android.graphics.Paint
import android.graphics.Rect
import com.lanrivel.music.first.MainApplication
import fonts.getFont

/**
 * The font comes from the application context, so only the position index is needed here.
 */
fun Paint.applyTypeface(fontPosition: Int) {
    val context = MainApplication.appContext
    typeface = getFont(context, fontPosition)
}

// Height of a sample text covering the keyboard's characters
fun Paint.getMaxCharHeight(): Float {
    val height = Rect()
    // The end index 95 must stay within the sample's length, or getTextBounds throws.
    getTextBounds(
        "qwertyuiop[]asdfghjkl;'\\zxcvbnm,./<>?:\"|P{}1234567890-=+_)(*&^%'\$'#@!QWERTYUIOPASDFGHJKLZXCVBNM",
        0,
        95,
        height,
    )
    return height.height().toFloat()
}

/**
 * This measures ink bounds, so an empty string gives a height of 0.
 */
fun Paint.getTextHeight(text: String): Float {
    val height = Rect()
    getTextBounds(text, 0, text.length, height)
    return height.height().toFloat()
}

fun Paint.getTextWidth(text: String): Float {
    val bounds = Rect()
    getTextBounds(text, 0, text.length, bounds)
    return bounds.width().toFloat()
}
