/*
 * Focuses the screen on one station in a fixed order. It first calls updateTarget with the map and
 * the saved camera state, before the camera moves. It then animates the camera to the station at
 * zoom 14, with 320 dp of bottom padding for the sheet. Finally it partially expands the sheet and
 * switches the view model to the station's Details state.
 */
package nl.talririx.controllers.activities.fuel

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelLazy

import app.fuel.CameraPosition2 as SavedCameraPosition

import app.map.controller.MapController

import nl.talririx.fmcore.models.data.Target

import app.model.fuel.FuelStation

import app.util.dpToPx

@OptIn(ExperimentalMaterial3Api::class)
suspend fun FuelMapCenterCoroutine(
    target: FuelStation,
    sheetState: SheetState,
    mapView: MapController,
    selectedState: MutableState<SavedCameraPosition>,
    vm: ViewModelLazy<FuelViewModel>
) {
    updateTarget(mapView, selectedState)
    mapView.animateCamera(
        target = Target(target.location.latitude, target.location.longitude),
        zoom = 14f,
        paddingBottom = 320.dpToPx()
    )
    sheetState.partialExpand()
    vm.value.updateState(
        state = FuelSheetState.Details(target)
    )
}
