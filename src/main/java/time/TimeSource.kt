package time

import kotlin.time.ExperimentalTime

@SinceKotlin("1.3")
@ExperimentalTime
interface TimeSource {
    /** Returns a [TimeMark] representing the current moment on this time source. */
    fun markNow(): TimeMark

    /**
     * Marks come from MonotonicTimeSource, so elapsed times are differences of System.nanoTime
     * readings.
     */
    object Monotonic : TimeSource {
        private val timeSource = MonotonicTimeSource
        override fun toString(): String = MonotonicTimeSource.toString()

        /**
         * Returns a [TimeMark] representing the current moment.
         * @see TimeMark.elapsedNow
         */
        override fun markNow(): TimeMark = timeSource.markNow()
    }

    /**
     * The empty companion lets extensions be declared on TimeSource.Companion.
     */
    companion object
}
