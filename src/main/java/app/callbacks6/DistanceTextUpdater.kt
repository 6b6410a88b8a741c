package app.callbacks6

import android.location.Location
import nl.talririx.views.DistanceTextView

/**
 * This fits wherever a (Location) -> Unit listener is required.
 */
class DistanceTextUpdater(
    private val view: DistanceTextView
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        // The view takes no action on a new location.
    }
}
