package nl.talririx.fmcore.data.model.reports

import kotlin.math.max

// time in millisecond
fun calculateTimeToSignalAgain(distance: Float, speed: Float): Long {
    // Twice distance over speed in seconds, converted to milliseconds, with speed floored at 1: 100 and 10 give 20000.
    return max(((distance / max(speed, 1f) * 2 * 1000).toLong()), 0L)
}
