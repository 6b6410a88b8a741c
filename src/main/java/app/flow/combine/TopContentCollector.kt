/*
 * Wraps a downstream collector, forwarding every item unchanged. After a destination-reached item
 * it waits ten seconds, then emits a copy with an idle navigation state.
 */
package app.flow.combine

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

/**
 * Flow Collector for TopContent
 */
internal class TopContentCollector(
    private val downstream: FlowCollector<AppTopContent.AppTopItem>,
) : FlowCollector<AppTopContent.AppTopItem> {
    override suspend fun emit(value: AppTopContent.AppTopItem) {
        downstream.emit(value)

        // Once the destination is reached, clear the navigation state after a short while
        val navigationState = value.navigationState
        if (navigationState is AppTopContent.NavigationState.Active &&
            navigationState.instructionMode == AppTopContent.NavigationState.InstructionMode.DestinationReached
        ) {
            // emit suspends here, so the upstream collection feeding this collector stalls for the
            // full ten seconds before it can send its next item.
            delay(10.seconds)

            // copy keeps every other field of the reached item and resets only the navigation
            // state.
            downstream.emit(
                value.copy(navigationState = AppTopContent.NavigationState.Idle)
            )
        }
    }
}
