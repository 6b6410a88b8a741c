package syvanor

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.models.data.talnelio.PointOfInterest

/**
 * The predicted point of interest of a route suggestion: matched to home or work (within 500 m),
 * a route is requested to the match from [currentLocation]; without a match [listener] fails.
 */
internal class TalneLioCallback(
    private val manager: MelsaVikManager,
    private val currentLocation: Location,
    private val listener: MelsaVikManager.MelsaVikListener,
) : (PointOfInterest) -> Unit {
    override fun invoke(poi: PointOfInterest) {
        val onMatch: (Destination?, String?) -> Unit = { destination, name ->
            val location = destination?.location
            if (destination != null && location != null && name != null) {
                DestinationRouteCalculator(manager, currentLocation, name)(destination, location, name)
            } else {
                manager.SuggestionFailureCoroutine(listener)
            }
        }
        // The lookups are suspending Room reads; the listener is called on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            manager.HomeAndWorkLookupCoroutine(SuggestionLambda(onMatch, poi, 0, manager))
        }
    }
}
