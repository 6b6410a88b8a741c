/*
 * When MapLibre reports the map ready, this callback gives the map to the fragment's controller,
 * publishes it through mapLibreMapFlow, and then connects the fragment's handlers to view-model
 * and global streams. LiveData sources are observed with the fragment's view lifecycle owner. Flow
 * sources go through LifecycleFlowCollector, with ON_START and ON_STOP as its bounds. Several
 * collectors subscribe separately to mapStateSource, and each reacts to a different part of the
 * map state. The callback ends by scheduling a delayed parking refresh and registering the map
 * overlays on the controller in a fixed sequence.
 */
package app.map2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.binding.MapScreenBinding
import app.cits.matrixsign.TrafficLightPortalListener
import app.overlay.HomeOverlay
import app.overlay.WorkOverlay
import app.overlay.FavoritesOverlay
import app.overlay.matrix.MatrixSignsOverlay
import app.overlays.DestinationOverlay
import app.overlays.parkedcar.ParkedCarOverlay
import app.overlays2.FMOfficeMapOverlay as OfficeMapOverlay
import app.trafficlight.TrafficLightLayer
import app.notification.AppPrefs
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.update
import java.util.Locale
import lifecycleflow.LifecycleFlowCollector
import nl.talririx.fmcore.models.eventbuses.DriveStateFlow
import nl.talririx.fmx.R
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback

/**
 * Every member it reads comes from the wrapped fragment. onMapReady uses viewLifecycleOwner, which
 * Android only allows while the fragment has a view, so the map must become ready while that view
 * exists.
 */
internal class MapReadyCallback(
    private val fragment: MapFragment,
) : OnMapReadyCallback {

    override fun onMapReady(
        mapLibreMap: MapLibreMap,
    ) {
        // The controller receives the map before mapLibreMapFlow is set, so code that reacts to
        // the flow's new value runs after the controller's own setup call.
        fragment.mapController.onMapReady(
            mapLibreMap = mapLibreMap,
        )
        // The eventFlow collector further down reads the map back from this flow instead of using
        // the onMapReady parameter.
        fragment.mapLibreMapFlow.value = mapLibreMap

        // Collected with the fragment's own lifecycle, not the view's
        LifecycleFlowCollector(
            fragment.lifecycle,
            fragment.mainViewModel.cameraFlow,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { model ->
            fragment.handleMapEvent(
                model = model,
            )
        }

        // Observers registered with viewLifecycleOwner are removed when the view is destroyed, so
        // these handlers do not outlive the view.
        fragment.mainViewModel.overlayFlag.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::handleOverlayFlagEvent),
        )
        fragment.mainViewModel.pinFlow.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::handlePinEvent),
        )
        fragment.signalViewModel.secondarySignal.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::handleSecondaryReportEvent),
        )
        fragment.mainViewModel.routeFlow.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::handleRouteInfoEvent),
        )
        fragment.mainViewModel.sheetFlow.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::handleSheetEvent),
        )
        fragment.mainViewModel.zoomFlow.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::handleZoomEvent),
        )
        LifecycleFlowCollector(
            fragment.viewLifecycleOwner.lifecycle,
            fragment.mainViewModel.trafficFlow,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { model ->
            fragment.handleCongestionEvent(
                model = model,
            )
        }
        LifecycleFlowCollector(
            fragment.viewLifecycleOwner.lifecycle,
            fragment.mainViewModel.mapStateSource,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { model ->
            fragment.handleMapStateChanges(
                model = model,
            )
        }
        // This collector shares mapStateSource with the one above. It zooms only when
        // highlightPosition is non-null, so a null position leaves the camera where it is.
        LifecycleFlowCollector(
            fragment.viewLifecycleOwner.lifecycle,
            fragment.mainViewModel.mapStateSource,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { mapState ->
            mapState.highlightPosition?.let { position ->
                fragment.mapController.zoomOnPosition(
                    location = position,
                )
            }
        }

        // If the style is still null, the whole emission is skipped. When a style exists, the
        // background, shield, POI and POI-label layers are reapplied on every map-state emission.
        LifecycleFlowCollector(
            fragment.viewLifecycleOwner.lifecycle,
            fragment.mainViewModel.mapStateSource,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { mapState ->
            mapLibreMap.style?.apply {
                // The hybrid background is chosen only when a background style is set and its name
                // equals the google_hybrid string resource. A null style or any other name falls
                // through to the default background.
                if (mapState.backgroundTileStyle != null && mapState.backgroundTileStyle.name == fragment.requireContext().getString(R.string.google_hybrid)) {
                    setBackgroundGoogleHybridLayer(this)
                } else {
                    setBackgroundLayer(this, fragment.requireContext())
                }
                setShieldLayers(this, fragment.requireContext())
                setPoiLayers(this, fragment.requireContext())
                // The label layer gets the default locale's three-letter ISO language code, for
                // example "eng" for English.
                setPoiLabelLayer(this, fragment.requireContext(), Locale.getDefault().isO3Language)
            }
        }

        // Each eventFlow emission is ignored as a value and only triggers a refresh of the shield
        // layers. If no map or style has been published yet, nothing happens.
        LifecycleFlowCollector(
            fragment.viewLifecycleOwner.lifecycle,
            fragment.mainViewModel.eventFlow.asFlow(),
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) {
            fragment.mapLibreMapFlow.value?.style?.apply {
                setShieldLayers(this, fragment.requireContext())
            }
        }

        fragment.mainViewModel.regionFlow.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::handleRegionEvent),
        )

        fragment.mainViewModel.speedCamFlow.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::onSpeedCamStateUpdated),
        )

        // A null selectedRouteType clears both route lists. Because this takes two separate
        // updates, an observer can briefly see relatedRoutes cleared while alternativeRoutes are
        // still set.
        LifecycleFlowCollector(
            fragment.viewLifecycleOwner.lifecycle,
            fragment.mainViewModel.mapStateSource,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { mapState ->
            if (mapState.selectedRouteType == null) {
                fragment.mutableState.update { current ->
                    current.copy(
                        relatedRoutes = null,
                    )
                }
                fragment.mutableState.update { current ->
                    current.copy(
                        alternativeRoutes = null,
                    )
                }
            }
        }

        fragment.mainViewModel.matrixFlow.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::handleMatrixSignEvent),
        )
        fragment.mainViewModel.signsFlow.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::handleDmsSignEvent),
        )

        fragment.signalViewModel.signal.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::handleSignalEvent),
        )
        fragment.mainViewModel.alertFlow.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::handleAlertEvent),
        )

        // The trailer preference is read only when a drive state arrives, so a changed preference
        // appears in state only after the next DriveStateFlow emission.
        LifecycleFlowCollector(
            fragment.viewLifecycleOwner.lifecycle,
            DriveStateFlow.flow,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { driveState ->
            fragment.mutableState.update {
                // Each DriveStateFlow emission writes the drive state with the vehicle's trailer
                // setting in a single state update.
                it.copy(
                    trailerSelected = AppPrefs.getBoolean(fragment.requireContext(), AppPrefs.vehicleTrailer),
                    driveState = driveState,
                )
            }
        }

        fragment.mainViewModel.driveFlow.observe(
            fragment.viewLifecycleOwner,
            Observer(fragment::handleDriveStateEvent),
        )

        LifecycleFlowCollector(
            fragment.viewLifecycleOwner.lifecycle,
            fragment.mapViewModel.speechState,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { model ->
            fragment.mutableState.update {
                // Only the step of each speech-state model is copied into the state, as
                // navigationInstruction.
                it.copy(
                    navigationInstruction = model.step,
                )
            }
        }

        // If the binding is null, no parking refresh is scheduled. Otherwise ParkingUpdateRunnable
        // runs once, 500 ms after the map becomes ready, on the root view's handler.
        val binding = fragment.binding as MapScreenBinding?
        binding?.root?.postDelayed(
            ParkingUpdateRunnable(
                fragment,
            ),
            500,
        )

        // Setup overlays
        val context = fragment.mapController.context
        // A single layer instance is used both by the collector below and by the addOverlay call,
        // so traffic light states reach the overlay that is actually registered.
        val trafficLightLayer = TrafficLightLayer(context)
        LifecycleFlowCollector(
            fragment.viewLifecycleOwner.lifecycle,
            TrafficLightPortalListener.trafficLightStates,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { data ->
            trafficLightLayer.update(data)
        }


        fragment.mapController.addOverlay(OfficeMapOverlay(context))
        fragment.mapController.addOverlay(ParkedCarOverlay(context))
        fragment.mapController.addOverlay(DestinationOverlay(context))

        fragment.mapController.addOverlay(trafficLightLayer)

        fragment.mapController.addOverlay(HomeOverlay(context))
        fragment.mapController.addOverlay(WorkOverlay(context))
        fragment.mapController.addOverlay(FavoritesOverlay(context))

        // The also block stores the registered MatrixSignsOverlay instance in
        // fragment.overviewState, so the fragment holds a reference to the same object the
        // controller draws.
        fragment.mapController.addOverlay(MatrixSignsOverlay(context, false).also { fragment.overviewState = it })
    }
}
