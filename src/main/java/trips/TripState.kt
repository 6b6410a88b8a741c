package trips

import android.location.Location

/**
 * The origin and destination of the trip now driven, when the trip was started with both (a
 * planned trip: StartNavigationAutomaticallyUseCase sets them, stopping the route clears them);
 * null otherwise, and then the arrival dialog depends on the stored destination.
 */
object TripState {
    @JvmStatic
    var origin: Location? = null

    @JvmStatic
    var destination: Location? = null
}
