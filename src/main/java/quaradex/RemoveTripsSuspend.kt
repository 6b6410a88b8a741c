/*
 * Sets the view model's removeDelayPassed flag two seconds after each call.
 */
package quaradex

import androidx.lifecycle.lifecycleScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun QuaraDexFragment.removeTrips() {
    // Runs in the fragment's lifecycle scope, so the delay is dropped if the fragment is destroyed
    // first.
    lifecycleScope.launch {
        delay(2.seconds)
        overviewViewModel.removeDelayPassed = true
    }
}
