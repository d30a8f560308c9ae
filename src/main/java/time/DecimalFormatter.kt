/*
 * Formats doubles with HALF_UP rounding, either to an exact number of decimals or to at most some
 * number of decimals.
 */
package time

import java.math.RoundingMode
import java.text.DecimalFormat

class DecimalFormatter {
    companion object {
        /**
         * DecimalFormat is not thread-safe, so each thread caches its own instance for 0 to 3
         * decimals. Larger counts build a new format on every call.
         */
        private val decimalFormatCaches = Array(4) { ThreadLocal<DecimalFormat>() }
        private fun createFormat(decimals: Int) = DecimalFormat("0").also {
            if (decimals > 0)
                // Raising the minimum also raises the maximum, so 3.14159 with 2 decimals gives
                // "3.14".
                it.minimumFractionDigits = decimals
            it.roundingMode = RoundingMode.HALF_UP
        }

        @JvmStatic
        fun formatWithDecimals(value: Double, decimals: Int): String {
            val decimalFormat = decimalFormatCaches.takeIf { decimals < it.size }
                    ?.let { it[decimals].let { tl -> tl.get() ?: createFormat(decimals).also { value -> tl.set(value) } } }
                    ?: createFormat(decimals)
            return decimalFormat.format(value)
        }

        @JvmStatic
        fun formatWithMaxDecimals(value: Double, decimals: Int): String =
                createFormat(0).also { it.maximumFractionDigits = decimals }.format(value)
    }
}
