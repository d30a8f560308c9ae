/*
 * Wraps a Bitmap in a BitmapDrawable; resources supplies the density used to scale it.
 */
package graphics.drawable

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

fun Bitmap.toBitmapDrawable(resources: Resources): BitmapDrawable = BitmapDrawable(resources, this)
