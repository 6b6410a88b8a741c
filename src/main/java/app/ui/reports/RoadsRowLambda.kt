package app.ui.reports

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.fmx.models.data.report.Road
import nl.talririx.models.enums.SignalScreens
import org.maplibre.android.maps.MapView
import app.map.controller.MapController
import mapview.BaseMapController
import app.compose.wrappers.FuelMapReadyListener
import app.compose.wrappers.FuelMapListener

class RoadsRowLambda(
    private val state: Any,
    private val scope: Any,
    private val kind: Int,
    private val extra: Any
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val list = state as SnapshotStateList<Road>
                // Passing through a Set drops duplicate roads, so each chip key occurs once, as
                // lazy list keys must. First-occurrence order is kept.
                val roads = ArrayList(list.toSet())
                val keySelector = AnnotationSelection(1)
                // The key maps an index to its road and hands it to AnnotationSelection(1).
                // Content type is null for every chip.
                scope.items(
                    count = roads.size,
                    key = IndexedLambda(0, roads, keySelector) as (Int) -> Any,
                    contentType = IndexedSourceLambda(NullLambda.INSTANCE, roads, 0)::invoke,
                    itemContent = { index ->
                        RoadChipItem(
                            index,
                            roads,
                            this@RoadsRowLambda.scope as AnimatedVisibilityScope,
                            this@RoadsRowLambda.extra as MutableInteractionSource,
                            list
                        )
                    }
                )
                return Unit
            }

            // Kind 1 receives a Context and returns a configured MapView.
            1 -> {
                val context = p1 as Context
                val overlays =
                    listOf<Overlay>(this.scope as FuelStationOverlay, this.extra as UserPinMapOverlay)
                val mapView = MapView(context)
                // Camera distance scales with screen density, e.g. a density of 2.0 gives 2000.
                mapView.cameraDistance = context.resources.displayMetrics.density * 1000.0f
                val mapController = this.state as MapController
                val callback = FuelMapReadyListener(mapController, overlays)
                // Listener and overlays are registered on the controller before the view is
                // attached and the map is requested.
                mapController.listener = FuelMapListener(mapController, context)
                for (overlay in overlays) {
                    mapController.addOverlay(overlay)
                }
                mapController.controlMode = BaseMapController.ControlMode.STATIC
                mapController.mapView = mapView
                // The view is started before getMapAsync, and the controller is started after it.
                mapView.onStart()
                mapView.getMapAsync(callback)
                mapController.onStart()
                return mapView
            }

            else -> {
                val isChecked = p1 as Boolean
                // Checked maps to DEFAULT and unchecked to SILENT. The second argument is always
                // false.
                val type=if (isChecked) AlertSignalTypes.DEFAULT else AlertSignalTypes.SILENT
                (this.scope as FilterSheetAction).kind.let {
                    (this.state as (SignalScreens, Boolean,AlertSignalTypes) -> Unit).invoke(
                        it,
                        false,
                        type
                    )
                    // Only switching on also reports ANIMALS.
                    if (isChecked) (this.extra as (SignalScreens) -> Unit).invoke(SignalScreens.ANIMALS)
                }
                return Unit
            }
        }
    }
}
