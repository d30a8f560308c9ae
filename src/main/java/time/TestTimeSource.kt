package time

import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.ExperimentalTime

@SinceKotlin("1.3")
@ExperimentalTime
class TestTimeSource : AbstractLongTimeSource(TimeUnit.NANOSECONDS) {
    /**
     * The reading starts at zero and changes only through plusAssign.
     */
    private var reading: Long = 0

    /**
     * This always throws, and it runs before the assignment, so the reading stays unchanged.
     */
    private fun overflow(duration: Duration) {
        throw IllegalStateException("TestTimeSource will overflow if its reading ${reading}ns is advanced by $duration.")
    }

    /**
     * Returns the current reading of this time source, in nanoseconds.
     */
    override fun reading(): Long = reading

    /**
     * Advances the current reading of this time source by the specified [duration].
     *
     * @throws IllegalStateException on reading overflow.
     */
    operator fun plusAssign(duration: Duration) {
        val longDelta = duration.toLong(unit)
        reading = if (longDelta != Long.MIN_VALUE && longDelta != Long.MAX_VALUE) {
            // Operands of the same sign overflow when the result's sign differs from them
            val newReading = reading + longDelta
            // Example: reading Long.MAX_VALUE - 1 plus delta 2 wraps negative. Both operands were
            // non-negative but the result is not, so it overflows.
            if ((longDelta xor reading) >= 0 && (reading xor newReading) < 0)
                overflow(duration)
            newReading
        } else {
            // A delta at the Long bounds is added in floating point to detect overflow
            val newReading = reading + duration.toDouble(unit)
            // The double sum can pass the Long range without wrapping, so overflow is visible
            // here.
            if (newReading > Long.MAX_VALUE || newReading < Long.MIN_VALUE)
                overflow(duration)
            newReading.toLong()
        }
    }
}
