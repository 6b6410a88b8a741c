package app.compose.wrappers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.dispatch3.UserPinMapOverlay
import app.fuel.model.Station
import app.fuel.overlay.FuelStationOverlay
import app.map.controller.MapController
import app.model.levels.FuelType

/**
 * Hosts the map view with the fuel station and user pin overlays. The selected fuel type is pushed
 * to the station overlay on each update.
 */
@Composable
fun FuelMap(
    modifier: Modifier = Modifier,
    fuelType: FuelType,
    mapController: MapController,
    onFuelStationPinClicked: (Station) -> Unit,
    onFuelStationViewPortChanged: (List<Station>) -> Unit,
    onRenderDistanceExceeded: () -> Unit
) {
    val context = LocalContext.current

    // remember keeps one overlay across recompositions. The callbacks captured here come from the
    // first composition, so callbacks passed later do not reach the overlay.
    val fuelStationOverlay = remember {
        FuelStationOverlay(
            context = context,
            onRenderDistanceExtended = onRenderDistanceExceeded,
            onPinSelected = onFuelStationPinClicked,
            onViewPortChanged = { onFuelStationViewPortChanged(it) }
        )
    }

    val userPinMapOverlay = remember {
        UserPinMapOverlay(context)
    }

    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = remember(mapController, fuelStationOverlay, userPinMapOverlay) {
            {
                // The overlays reach the controller in this list order: fuel stations first, then
                // the user pin.
                mapController.setOnMapReadyCallback(
                    context = context,
                    onMapLoadedCallback = FuelMapListener(
                        mapController, context
                    ),
                    layers = arrayListOf(fuelStationOverlay, userPinMapOverlay),
                    myLocationEnabled = true
                )
            }
        },
        update =  remember(fuelStationOverlay, fuelType) {
            {
                // Runs after the view is created and again whenever the remembered lambda changes
                // with fuelType, so the overlay always shows the current fuel type.
                fuelStationOverlay.setSelectedFuelType(fuelType)
            }
        }
    )

}
