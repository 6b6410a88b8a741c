/*
 * Waits three seconds, then resets the shared rating state to None; must be called from a
 * coroutine.
 */
package rating.buttons

import androidx.compose.runtime.MutableState
import app.rating.RatingState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class ResetRatingState(private val ratingState: MutableState<RatingState>) {
    suspend operator fun invoke() {
        delay(3.seconds)
        ratingState.value = RatingState.None
    }
}
