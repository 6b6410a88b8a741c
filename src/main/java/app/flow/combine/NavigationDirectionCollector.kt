/*
 * Watches emitted navigation state values and ignores all except the stopped value, which waits a
 * fixed delay and then sets the view model's navigation direction to null.
 */
package app.flow.combine

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class NavigationDirectionCollector(
    private val viewModel: AppTopContentViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == NAVIGATION_STOPPED) {
            // emit suspends for the full delay before the clear happens.
            delay(BANNER_DISPLAY_DURATION)
            viewModel
                .navigationDirection
                .update {
                    null
                }
        }
    }

    companion object {
        // Wait before clearing the navigation direction
        private val BANNER_DISPLAY_DURATION = 8.seconds

        /**
         * Only an emitted value equal to this constant starts the delayed clear.
         */
        private const val NAVIGATION_STOPPED = 7
    }
}
