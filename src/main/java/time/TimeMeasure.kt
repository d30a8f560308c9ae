package time

import kotlin.time.Duration
import kotlin.time.ExperimentalTime

/**
 * Executes the given function [block] and returns the time it took, measured with this time source.
 */
@SinceKotlin("1.3")
@ExperimentalTime
inline fun TimeSource.measureTime(block: () -> Unit): Duration {
    // The mark is taken just before block, so only the block is timed. If block throws, no
    // duration is returned.
    val mark = markNow()
    block()
    return mark.elapsedNow()
}

/**
 * Executes the given function [block] and returns the time it took, measured with [TimeSource.Monotonic].
 */
@SinceKotlin("1.3")
@ExperimentalTime
inline fun measureTime(block: () -> Unit): Duration {
    // Monotonic readings come from System.nanoTime, so changes to the wall clock do not skew the
    // result.
    val mark = TimeSource.Monotonic.markNow()
    block()
    return mark.elapsedNow()
}

/**
 * Executes the given function [block] and returns a [TimedValue] object containing the [block] return value
 * along with the time it took, measured with this time source.
 */
@SinceKotlin("1.3")
@ExperimentalTime
inline fun <T> TimeSource.measureTimedValue(block: () -> T): TimedValue<T> {
    val mark = markNow()
    // The elapsed time is read only after block returns its result.
    val result = block()
    return TimedValue(result, mark.elapsedNow())
}

/**
 * Executes the given function [block] and returns a [TimedValue] object containing the [block] return value
 * along with the time it took, measured with [TimeSource.Monotonic].
 */
@SinceKotlin("1.3")
@ExperimentalTime
inline fun <T> measureTimedValue(block: () -> T): TimedValue<T> {
    val mark = TimeSource.Monotonic.markNow()
    val result = block()
    return TimedValue(result, mark.elapsedNow())
}
