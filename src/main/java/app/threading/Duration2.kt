package app.threading

import kotlin.time.Duration

/**
 * How long something lasts on screen (an app-top message, a timed button's countdown).
 * [defaultValue] is no time at all.
 */
data class Duration2(val duration: Duration) {
    fun toMillis(): Long = duration.inWholeMilliseconds

    companion object {
        @JvmField
        val defaultValue = Duration2(Duration.ZERO)
    }
}
