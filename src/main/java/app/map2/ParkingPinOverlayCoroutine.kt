/*
 * Moves the map camera toward one parking location by wrapping its coordinates in a single Target
 * and running a camera animation.
 */
package app.map2

import android.content.Context
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.models.data.Target
import nl.talririx.parking.domain.model.Parking4411Location

class ParkingPinOverlayCoroutine(
    private val fragment: MapFragment,
    private val context: Context,
    private val location: Parking4411Location
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val targets: Array<Target> = arrayOf(Target(location.lat, location.lng))
        // The animation is built and run inside a block launched on Dispatchers.Main, given the
        // fragment, the one-element array, the context and 15.15f.
        CoroutineLauncher.launch(Dispatchers.Main) { CameraAnimationCoroutine(
            fragment,
            targets, context, 15.15f
        ).run() }
    }
}
