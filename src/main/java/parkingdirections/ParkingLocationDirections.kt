package parkingdirections

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.talririx.R
import nl.talririx.parking.domain.model.Parking4411Location

/**
 * From the parking home screen to the parking location map; [location] is the location to show
 * (the map's "location" argument), null for the map around the user.
 */
data class ParkingLocationDirections(val location: Parking4411Location?) : NavDirections {
    override val actionId: Int = R.id.action_parkingHomeFragment_to_parkingLocationMapFragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("location", location) }
}
