/*
 * Waits briefly, builds a CameraAnimationCoroutine for the targets at the given zoom, hands its
 * run to the main dispatcher, then waits again before returning.
 */
package app.map2

import android.content.Context
import coroutines.launchOn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import nl.talririx.fmcore.models.data.Target
import kotlin.time.Duration.Companion.milliseconds

/**
 * Animates the camera view to show the given [targets]
 */
class CameraTargetsAnimation(
    private val fragment: MapFragment,
    private val context: Context,
    private val zoomLevel: Double,
    private val targets: List<Target>
) {

    suspend fun animate(scope: CoroutineScope) = with(fragment) {
        delay(100.milliseconds)
        val cameraAnimation = CameraAnimationCoroutine(
            mapFragment = this,
            targets = targets.toTypedArray(),
            context = this@CameraTargetsAnimation.context,
            zoom = zoomLevel.toFloat()
        )
        // The run is passed to launchOn with Dispatchers.Main so the camera work happens on the
        // main thread; zoomLevel was narrowed from Double to Float above.
        launchOn(Dispatchers.Main) { cameraAnimation.run() }
        delay(100.milliseconds)
    }
}
