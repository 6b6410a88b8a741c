/*
 * Moves the sheet to match the panel state, which is read once when the call starts. The Expanded
 * state waits 250 ms and then expands the sheet fully. Every other state partially expands it.
 */
package nl.talririx.controllers.activities.fuel

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetState.FuelSheetExpander(panelState: State<FuelSheetState>) {
    when (panelState.value) {
        is FuelSheetState.Expanded -> {
            // short pause before the sheet is fully expanded
            delay(250.milliseconds)
            expand()
        }
        else -> {
            partialExpand()
        }
    }
}
