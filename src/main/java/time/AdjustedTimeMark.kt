package time

import kotlin.time.Duration
import kotlin.time.ExperimentalTime

/** A mark moved by adjustment from another: it reads the other's elapsed time less adjustment. */
@ExperimentalTime
internal class AdjustedTimeMark(val mark: TimeMark, val adjustment: Duration) : TimeMark() {
    override fun elapsedNow(): Duration = mark.elapsedNow() - adjustment

    override fun plus(duration: Duration): TimeMark = AdjustedTimeMark(mark, adjustment + duration)
}
