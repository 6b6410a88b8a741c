/*
 * Merges the given flows into one movement UI state and emits again whenever any source emits.
 * Positions are fixed: 0 and 1 must hold Booleans and 2 an Int, and any other type throws
 * ClassCastException.
 */
package app.autostart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class AutoStartMovementFlow(
    private val wallHeight: Array<out Flow<*>>,
) : Flow<AutoStartViewModel.AutoStartOnMovementUIState> {
    override suspend fun collect(collector: FlowCollector<AutoStartViewModel.AutoStartOnMovementUIState>) {
        combine(*wallHeight) { input ->
            val hasProImpl = input[0] as Boolean
            val hasMovementImpl = input[1] as Boolean
            val value = input[2] as Int
            val maxSpeedQuery = input[3] as AutoStartViewModel.AutoStartOnMovementUIState
            // The argument order differs from the input order, so the Int from position 2 comes
            // first.
            AutoStartViewModel.AutoStartOnMovementUIState(value, hasProImpl, hasMovementImpl)
        }.collect(collector)
    }
}
