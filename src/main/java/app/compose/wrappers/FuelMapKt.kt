package app.compose.wrappers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.dispatch3.UserPinMapOverlay
import app.model.fuel.FuelStation as Station
import app.fuel.overlay.FuelStationOverlay
import app.map.controller.MapController
import app.model.levels.FuelType
import android.content.Context
import app.dispatch3.BaseMapController
import mapview.MapViewCallbacks
import org.maplibre.android.maps.MapView

/**
 * Hosts the map view with the fuel station and user pin overlays. The selected fuel type is pushed
 * to the station overlay on each update.
 */
@Composable
fun FuelMap(
    modifier: Modifier = Modifier,
    fuelType: FuelType?,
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
            onZoomCallback = { zoom -> if (zoom < FUEL_STATIONS_MIN_ZOOM) onRenderDistanceExceeded() },
            onStationClick = onFuelStationPinClicked,
            onStationsChanged = { onFuelStationViewPortChanged(it) }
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

/** The zoom below which the station overlay hides its stations and fetches none (its threshold). */
private const val FUEL_STATIONS_MIN_ZOOM = 11

/**
 * Creates the map view of the fuel map: [layers] go to the controller as overlays and receive the
 * map once it is ready, [onMapLoadedCallback] gets the controller's map events, and the map stays
 * static (no follow or compass modes). The view is started before the map is requested, the
 * controller after. The user's location shows through the user pin overlay among [layers].
 */
fun MapController.setOnMapReadyCallback(
    context: Context,
    onMapLoadedCallback: MapViewCallbacks,
    layers: List<BaseMapController>,
    @Suppress("UNUSED_PARAMETER") myLocationEnabled: Boolean,
): MapView {
    val mapView = MapView(context)
    // Camera distance scales with screen density, e.g. a density of 2.0 gives 2000.
    mapView.cameraDistance = context.resources.displayMetrics.density * 1000.0f
    val callback = FuelMapReadyListener(this, layers)
    listener = onMapLoadedCallback
    for (overlay in layers) {
        addOverlay(overlay)
    }
    controlMode = mapview.BaseMapController.ControlMode.STATIC
    this.mapView = mapView
    mapView.onStart()
    mapView.getMapAsync(callback)
    onStart()
    return mapView
}
