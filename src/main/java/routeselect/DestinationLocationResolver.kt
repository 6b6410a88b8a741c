package routeselect

import android.location.Location
import nl.talririx.fmcore.models.data.destinations.Destination

/** Hands a destination's location on to [onLocation]; null for a destination without one. */
class DestinationLocationResolver(private val onLocation: (Location?) -> Unit) : (Destination) -> Unit {
    override fun invoke(destination: Destination) {
        onLocation(destination.location)
    }
}
