package app.ui.settings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

/**
 * The bounce's length. AnimationConfig (Java) keeps it as the raw value of a Kotlin Duration
 * (timeoutNanos): the value shifted left by one, its lowest bit 0 for nanoseconds, 1 for milliseconds.
 */
val AnimationConfig.duration: Duration
    get() = if ((timeoutNanos and 1L) == 0L) (timeoutNanos shr 1).nanoseconds else (timeoutNanos shr 1).milliseconds
