package time

import java.util.concurrent.TimeUnit
import kotlin.time.ExperimentalTime

/**
 * Readings are nanoTime values and only make sense as differences within one process run.
 */
@SinceKotlin("1.3")
@ExperimentalTime
object MonotonicTimeSource : AbstractLongTimeSource(TimeUnit.NANOSECONDS), TimeSource {
    /**
     * Returns the current reading of this time source, in nanoseconds.
     */
    override fun reading(): Long = System.nanoTime()

    override fun toString(): String = "TimeSource(System.nanoTime())"
}
