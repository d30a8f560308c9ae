package time

import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import kotlin.time.toDurationUnit

/**
 * A time source whose readings are whole numbers of unit, such as System.nanoTime(); its marks
 * measure the readings elapsed since they were taken.
 */
@SinceKotlin("1.3")
@ExperimentalTime
abstract class AbstractLongTimeSource(unit: TimeUnit) : TimeSource {
    protected val unit: DurationUnit = unit.toDurationUnit()

    protected abstract fun reading(): Long

    private class LongTimeMark(private val startedAt: Long, private val timeSource: AbstractLongTimeSource) : TimeMark() {
        override fun elapsedNow(): Duration = (timeSource.reading() - startedAt).toDuration(timeSource.unit)
    }

    override fun markNow(): TimeMark = LongTimeMark(reading(), this)
}
