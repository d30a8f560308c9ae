/*
 * Pairs a block's result with the time it took, as returned by measureTimedValue.
 */
package time

import kotlin.time.Duration
import kotlin.time.ExperimentalTime

@SinceKotlin("1.3")
@ExperimentalTime
data class TimedValue<T>(val value: T, val duration: Duration) {
    override fun toString(): String = "TimedValue(value=$value, duration=$duration)"
}
