/*
 * Bundles three jobs in one function object, and kind picks the job: filling a lazy row with road
 * chips, building a fuel map view for a Context, or forwarding a warning-sound toggle. Each kind
 * expects different types in the three constructor slots and casts them inside its branch. So an
 * instance must be built with the types its kind expects, or invoking it throws.
 */
package app.ui.reports

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.fmx.models.data.report.Road
import nl.talririx.models.enums.SignalScreens
import app.map.controller.MapController
import app.dispatch3.BaseMapController
import app.dispatch3.UserPinMapOverlay
import app.fuel.overlay.FuelStationOverlay
import app.compose.wrappers.setOnMapReadyCallback
import app.compose.wrappers.FuelMapListener
import settings.warnings.WarningsSettingsViewModel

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
                // The set removes roads that are equal to one another while keeping first-seen
                // order, for example [A, B, A] becomes [A, B] with a count of 2. Chips still
                // receive the original list, so a removal changes the source.
                val roads = ArrayList(list.toSet())
                val keySelector = ActionLambda(0)
                // The key maps an index to its road and hands it to ActionLambda(0), the road list's key.
                // Content type is null for every chip.
                scope.items(
                    count = roads.size,
                    key = IndexedLambda(0, roads, keySelector) as (Int) -> Any,
                    contentType = IndexedSourceLambda(NullLambda.INSTANCE, roads, 0)::invoke,
                    itemContent = { index ->
                        with(RoadChipItem(
                            roads,
                            this@RoadsRowLambda.scope as AnimatedVisibilityScope,
                            this@RoadsRowLambda.extra as MutableInteractionSource,
                            list
                        )) { RoadListItem(index) }
                    }
                )
                return Unit
            }

            1 -> {
                val context = p1 as Context
                val overlays =
                    listOf<BaseMapController>(this.scope as FuelStationOverlay, this.extra as UserPinMapOverlay)
                val mapController = this.state as MapController
                // The map view is made by the fuel map's own factory (FuelMapKt.setOnMapReadyCallback).
                val mapView = mapController.setOnMapReadyCallback(context, FuelMapListener(mapController, context), overlays, true)
                return mapView
            }

            else -> {
                val isChecked = p1 as Boolean
                // Checked picks DEFAULT and unchecked picks SILENT. The callback always receives
                // false as its Boolean, along with the screen from the UI state.
                val type=if (isChecked) AlertSignalTypes.DEFAULT else AlertSignalTypes.SILENT
                (this.scope as WarningsSettingsViewModel.BasicWarningUIState).screen.let {
                    (this.state as (SignalScreens, Boolean,AlertSignalTypes) -> Unit).invoke(
                        it,
                        false,
                        type
                    )
                    // Switching on reports ANIMALS to the extra callback, whatever screen the
                    // state holds.
                    if (isChecked) (this.extra as (SignalScreens) -> Unit).invoke(SignalScreens.ANIMALS)
                }
                return Unit
            }
        }
    }
}
