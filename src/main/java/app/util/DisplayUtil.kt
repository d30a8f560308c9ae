/*
 * Gives screen size and density from the application context's display metrics, and measures the
 * ink bounds of text drawn with a Paint. The properties re-read displayMetrics on every access,
 * and each text method fills a new Rect through getTextBounds and returns one of its sides.
 */
package app.util

import android.graphics.Paint
import android.graphics.Rect
import com.lanrivel.music.first.MainApplication

object DisplayUtil {

    val density: Float
        get() {
            val metrics = MainApplication.appContext.resources.displayMetrics
            return metrics.density
        }

    // Height of a sample covering all common keyboard characters (95 chars).
    fun getSampleTextHeight(paint: Paint): Float {
        val rect = Rect()
        // The end index 95 must stay within the sample's length, or getTextBounds throws.
        paint.getTextBounds(
            "qwertyuiop[]asdfghjkl;'\\zxcvbnm,./<>?:\"|P{}1234567890-=+_)(*&^%'\$'#@!QWERTYUIOPASDFGHJKLZXCVBNM",
            0,
            95,
            rect
        )
        return rect.height().toFloat()
    }

    fun getTextHeight(paint: Paint, text: String): Float {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.height().toFloat()
    }

    fun getTextWidth(paint: Paint, text: String): Float {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.width().toFloat()
    }

    val screenHeight: Int
        get() {
            val metrics = MainApplication.appContext.resources.displayMetrics
            return metrics.heightPixels
        }

    val screenHeightDp: Float
        get() = screenHeight / density

    val screenWidth: Int
        get() {
            val metrics = MainApplication.appContext.resources.displayMetrics
            return metrics.widthPixels
        }

}
