/*
 * Handles picking a fuel station. It launches a coroutine that partially expands the bottom sheet,
 * updates the map target from the camera state, and switches the view model to a details state for
 * the station. The sheet effect runs concurrently with the two later steps.
 */
package app.fuel

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelLazy
import app.map.controller.MapController
import app.model.fuel.FuelStation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.controllers.activities.fuel.updateTarget
import nl.talririx.controllers.activities.fuel.FuelSheetState
import nl.talririx.controllers.activities.fuel.FuelViewModel
import nl.talririx.controllers.activities.fuel.PartialExpandSheetEffect

class FuelStationPickHandler(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val fuelStations: MapController,
    private val expandedState: MutableState<CameraPosition2>,
    private val viewModelLazy: ViewModelLazy<FuelViewModel>
) : (FuelStation) -> Unit {

    override fun invoke(station: FuelStation) {
        // launch does not wait for the sheet effect, so the target update and state change do not
        // wait for the expansion to finish.
        scope.launch {
            PartialExpandSheetEffect(
                sheetState
            )
        }
        updateTarget(fuelStations, expandedState)
        // Reading value creates the view model on first use.
        viewModelLazy.value.updateState(FuelSheetState.Details(station))
    }
}
