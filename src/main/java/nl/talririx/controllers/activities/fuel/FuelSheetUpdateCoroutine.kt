/*
 * Returns the screen from a single station to the results list. It animates the camera back to the
 * target, zoom and padding stored in selectedState, then partially expands the sheet. Last, it
 * sets the view model to a FuelStationList built from the search results as they stand at that
 * point.
 */
package nl.talririx.controllers.activities.fuel

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModelLazy

import app.fuel.CameraPosition2 as SavedCameraPosition

import app.map.controller.MapController

import app.model.fuel.FuelStation

@OptIn(ExperimentalMaterial3Api::class)
suspend fun FuelSheetUpdateCoroutine(
    sheetState: SheetState,
    selectedState: MutableState<SavedCameraPosition>,
    mapView: MapController,
    vm: ViewModelLazy<FuelViewModel>,
    resultsState: State<List<FuelStation>>
) {
    selectedState.value.run {
        mapView.animateCamera(
            target = this.target,
            zoom = this.zoomLevel,
            paddingBottom = this.paddingBottom
        )
    }
    sheetState.partialExpand()
    vm.value.updateState(
        state = FuelSheetState.FuelStationList(resultsState.value)
    )
}
