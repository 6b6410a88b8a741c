package app.map2

import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.data.Target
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
}
