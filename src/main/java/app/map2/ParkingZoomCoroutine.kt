/*
 * The camera animation runs with no targets in the fragment's lifecycle scope; on completion
 * DispatchLambda receives the cause, null after a normal finish.
 */
package app.map2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import vehicletype.DispatchLambda
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.parking.domain.navigation.ParkingEntrySource

// Moves the camera to the zoom level of the entry source when the main parking screen is shown
fun ParkingZoomCoroutine(
    state: MutableState<ParkingDestinations>,
    fragment: MapFragment,
    context: Context
) {
    val value = state.value
    // Any other screen returns without moving the camera.
    if (value !is ParkingDestinations.Main) return

    val source = value.source
    // As a when expression it must cover every entry source; each branch reads that source's own
    // zoomLevel.
    val zoomLevel = when (source) {
        ParkingEntrySource.OutsideZone,
        ParkingEntrySource.InsideZone,
        ParkingEntrySource.Default,
        ParkingEntrySource.FromHint -> source.zoomLevel
    }

    fragment.lifecycleScope.launch {
        CameraTargetsAnimation(fragment, context, zoomLevel, emptyList()).animate(this)
    }.invokeOnCompletion { DispatchLambda(fragment, 9)(it) }
}
