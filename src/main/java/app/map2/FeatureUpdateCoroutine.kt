package app.map2

import gc.ContextChecker
import kotlinx.coroutines.launch
import nl.talririx.fmx.activities.main.MainViewModel
import org.maplibre.geojson.FeatureCollection
import app.overlay.matrix.RefreshOverlayCoroutine

class FeatureUpdateCoroutine(private val fragment: MapFragment,  private val event: MainViewModel.State) {

    suspend fun run() {
        // Nothing happens while overviewState is null.
        fragment.overviewState?.let { state ->
            if (event == MainViewModel.State.Empty) {
                // The Empty state clears reports and alerts, then redraws the overlay in the
                // state's own scope. Other states only reload matrix sign data.
                state.setReports(FeatureCollection.fromFeatures(listOf()))
                state.setAlerts(FeatureCollection.fromFeatures(listOf()))
                ContextChecker.check(state.scope.coroutineContext)
                state.scope.launch { RefreshOverlayCoroutine(state).run() }
            } else {
                state.refreshMatrixSignsData(state.signs)
            }
        }
    }
}
