/*
 * getOrElse gives Typeface.DEFAULT for any position outside 0 to 4, negatives included, so no
 * index throws.
 */
package fonts

import android.content.Context
import android.graphics.Typeface

private val fonts = arrayOf(Typeface.DEFAULT, Typeface.DEFAULT_BOLD, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE)

/** The app's fonts by position: the system's default, bold, sans-serif, serif and monospace faces. */
fun getFont(context: Context, position: Int): Typeface = fonts.getOrElse(position) { Typeface.DEFAULT }
