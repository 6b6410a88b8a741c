package nl.talririx.fmcore.data.model.reports

import kotlin.math.max

// time in millisecond
fun calculateTimeToSignalAgain(distance: Float, speed: Float): Long {
    // Twice distance over speed, with speed floored at 1: 100 and 10 give 20.
    return max(((distance / max(speed, 1f) * 2).toLong()), 0L)
}
