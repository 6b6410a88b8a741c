/*
 * Emits PositiveStart, suspends half a second, then emits PositiveEnd; cancellation during the
 * wait skips PositiveEnd.
 */
package rating.buttons

import app.rating.RatingState as RatingEvent
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

suspend fun PositiveRatingFeedback(onEvent: (RatingEvent) -> Unit) {
    onEvent(RatingEvent.PositiveStart)
    delay(0.5.seconds)
    onEvent(RatingEvent.PositiveEnd)
}
