package time

import kotlin.time.Duration
import kotlin.time.ExperimentalTime

/**
 * A point in time obtained from a [TimeSource].
 */
@SinceKotlin("1.3")
@ExperimentalTime
abstract class TimeMark {
    /**
     * Returns the amount of time passed from this mark, measured with the time source from which this mark was taken.
     * The result is negative when this mark lies in the future.
     */
    abstract fun elapsedNow(): Duration

    /** Returns `true` if this mark still lies in the future. */
    fun hasNotPassedNow(): Boolean = elapsedNow().isNegative()

    /** Returns `true` if this mark lies in the past or is the current moment. */
    fun hasPassedNow(): Boolean = !elapsedNow().isNegative()

    /** Returns a mark of a time point that is further in the future by the specified [duration] than this mark. */
    open operator fun plus(duration: Duration): TimeMark = AdjustedTimeMark(this, duration)

    /** Returns a mark of a time point that is further in the past by the specified [duration] than this mark. */
    open operator fun minus(duration: Duration): TimeMark = plus(-duration)
}
