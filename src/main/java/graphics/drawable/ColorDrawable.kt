/*
 * Extension functions that turn a packed ARGB Int or a Color object into a solid ColorDrawable.
 */
package graphics.drawable

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi

fun @receiver:ColorInt Int.toColorDrawable(): ColorDrawable = ColorDrawable(this)

@RequiresApi(Build.VERSION_CODES.O)
fun Color.toColorDrawable(): ColorDrawable = ColorDrawable(toArgb())
