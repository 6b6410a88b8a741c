/*
 * A single callable class serves four unrelated handlers, chosen by kind, with target and arg cast
 * to whatever that handler needs. Kind 0 handles a bus point of interest for MelsaVikManager, kind
 * 1 applies a road-info result, kind 2 reports a warning toggle, and any other kind sets bottom
 * sheet anchors. A mismatch between kind and the types of target or arg fails with
 * ClassCastException when invoke runs.
 */
package syvanor

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.core.RoadNameParser
import app.roadinfo.RoadInfoService
import bottomsheet.BottomSheetScope
import nl.talririx.fmcore.models.data.location.RoadInfoResult
import nl.talririx.models.data.talnelio.PointOfInterest
import nl.talririx.models.enums.SignalScreens
import parking.ui.BottomSheetValue
import parking.ui.ParkingBottomSheetViewModel
import settings.warnings.WarningsSettingsViewModel

internal class RouteLambda(
    val kind: Int,
    val target: Any,
    val arg: Any?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Unsubscribing before forwarding means only the first point of interest delivered
                // is acted on.
                val poi = value as PointOfInterest
                (target as MelsaVikManager).subscriptions.unsubscribeAll()
                (arg as TalneLioCallback).invoke(poi)
            }

            1 -> {
                val roadInfo = value as RoadInfoResult
                val rs = target as RoadInfoService
                rs.updateFromWebservice(roadInfo)
                // A failed lookup, or a road whose name has an A or N prefix, also triggers
                // updateRoadInfoFromHmp with the location held in arg.
                if (roadInfo.failed || RoadNameParser.hasRoadPrefix(roadInfo.road, 'A') || RoadNameParser.hasRoadPrefix(roadInfo.road, 'N')) {
                    rs.updateRoadInfoFromHmp(arg as Location, true)
                }
            }

            2 -> {
                val isSelected = value as Boolean
                // The screen comes from the UI state in arg, and the new selection comes from the
                // invoked value.
                val screen = (arg as WarningsSettingsViewModel.BasicWarningUIState).screen
                (target as (SignalScreens, Boolean) -> Unit).invoke(screen, isSelected)
            }
            else -> {
                val bsScope = value as BottomSheetScope

                with(bsScope) {
                    anchor(BottomSheetValue.Collapsed, dpToPx(186.dp))
                    // The Initial anchor exists only while the target flag is true.
                    if ((target as MutableState<Boolean>).value) {
                        anchor(BottomSheetValue.Initial, dpToPx(352.dp))
                    }
                    anchor(BottomSheetValue.PartiallyExpanded, dpToPx(520.dp))
                    // The Expanded anchor is left out only when the sheet is in search with an
                    // error result. Every other state keeps it.
                    if ((arg as State<ParkingBottomSheetViewModel.ParkingBottomSheetState>).value.activeState.let { it !is ParkingBottomSheetViewModel.SheetState2.Search || it.searchState !is ParkingBottomSheetViewModel.SheetState2.Search.SearchResult.Error }) {
                        anchor(BottomSheetValue.Expanded, expandedOffset)
                    }
                }
            }
        }
    }
}
