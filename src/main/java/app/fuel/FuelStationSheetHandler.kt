/*
 * Passes a selected fuel station, the sheet state, the map controller, the camera state and the
 * view-model lazy to FuelMapCenterCoroutine inside a new coroutine on the given scope.
 */
package app.fuel

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelLazy
import app.map.controller.MapController
import app.model.fuel.FuelStation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.controllers.activities.fuel.FuelMapCenterCoroutine
import nl.talririx.controllers.activities.fuel.FuelViewModel

class FuelStationSheetHandler(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val fuelStations: MapController,
    private val expandedState: MutableState<CameraPosition2>,
    private val viewModelLazy: ViewModelLazy<FuelViewModel>

) : (FuelStation) -> Unit {

    override fun invoke(station: FuelStation) {
        // invoke returns without waiting. Repeated selections each launch their own coroutine, and
        // none cancels an earlier one.
        scope.launch {
            FuelMapCenterCoroutine(
                station,
                sheetState,
                fuelStations,
                expandedState,
                viewModelLazy
            )
        }
    }
}
