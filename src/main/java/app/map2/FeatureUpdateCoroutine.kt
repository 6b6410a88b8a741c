/*
 * Updates the overview map data after a state change, and does nothing while the fragment has no
 * overview state. On Empty it clears reports and alerts and launches an overlay refresh; any other
 * state refreshes matrix sign data from the current signs.
 */
package app.map2

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import nl.talririx.fmx.activities.main.MainViewModel
import org.maplibre.geojson.FeatureCollection
import app.overlay.matrix.refreshOverlay

class FeatureUpdateCoroutine(private val fragment: MapFragment,  private val event: MainViewModel.State) {

    suspend fun run() {
        fragment.overviewState?.let { state ->
            if (event == MainViewModel.State.Empty) {
                state.setReports(FeatureCollection.fromFeatures(listOf()))
                state.setAlerts(FeatureCollection.fromFeatures(listOf()))
                // Throws CancellationException if the state's scope is cancelled, so no refresh is
                // launched into it.
                state.scope.coroutineContext.ensureActive()
                state.scope.launch { state.refreshOverlay() }
            } else {
                state.refreshMatrixSignsData(state.signs)
            }
        }
    }
}
