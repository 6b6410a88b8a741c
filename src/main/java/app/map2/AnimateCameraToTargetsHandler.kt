package app.map2

import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.data.Target
import overlays.parking.ParkingPinOverlay
import parking.ui.ParkingBottomSheetViewModel
import parking.ui.ParkingBottomSheetViewModel.SheetState2
import vehicletype.DispatchLambda

/**
 * p1 holds the targets and p2 the zoom level. They reach CameraTargetsAnimation in reverse order.
 */
class AnimateCameraToTargetsHandler(private val fragment: MapFragment, private val context: Context) : Function2<List<Target>, Double, Unit> {
    override fun invoke(
        p1: List<Target>,
        p2: Double
    ) {
        // Runs in the fragment's lifecycle scope. The completion handler runs whether the effect
        // finishes, fails or is cancelled.
        fragment.lifecycleScope.launch {
            CameraTargetsAnimation(fragment, context, p2, p1).animate(this)
        }.invokeOnCompletion { DispatchLambda(fragment, 9)(it) }
    }

    /**
     * The parking sheet's screen changed (ParkingNavGraphEntry): a zone-code search that found
     * locations shows them all (at the zoom of a parking entry, 15); back on Main the selected pin
     * is cleared. Other screens leave the camera as it is.
     */
    fun animateToTargets(
        viewModel: ParkingBottomSheetViewModel,
        state: ParkingBottomSheetViewModel.ParkingBottomSheetState,
        overlay: ParkingPinOverlay,
    ) {
        when (val screen = state.screen) {
            is SheetState2.Main -> overlay.selectLocation(null)
            is SheetState2.Search -> (screen.searchState as? SheetState2.Search.SearchResult.Success)?.let { result ->
                overlay.selectLocation(null)
                invoke(result.locations.map { Target(it.location.latitude, it.location.longitude) }, 15.0)
            }
            else -> Unit
        }
    }
}
