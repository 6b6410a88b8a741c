/*
 * Puts a destination for a parking location into the held intent under "mDestination", reusing a
 * stored destination at the given coordinates or building a new one from the parking.
 */
package app.map2

import android.content.Context
import android.content.Intent
import android.location.Location
import nl.talririx.fmcore.data.databases.DestinationDatabase
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.cits.CitsParking
import nl.talririx.fmcore.models.data.destinations.Destination

class ParkingDestinationIntentFiller(private val intent: Intent, private val parking: CitsParking) : Function2<Context, Location, Intent> {
    /** As the map screen builds it, naming itself; the fragment is not kept. */
    constructor(intent: Intent, fragment: androidx.fragment.app.Fragment, parking: CitsParking) : this(intent, parking)

    override fun invoke(
        p1: Context,
        p2: Location
    ): Intent {
        val destinationName = parking.name
        // A stored destination found here is used as is, so its own name and group win over the
        // parking's.
        var destination = DestinationDatabase.getInstance(p1).destinationDao().getDestinationAtCoordinates(p2.latitude, p2.longitude)
        if (destination == null) {
            destination = Destination()
            destination.location = p2
            // A parking without a name gives an empty location name; the new destination is filed
            // under the OTHER group.
            destination.locationName = destinationName ?: ""
            destination.destinationGroupEnum = DestinationGroup.OTHER.databaseEnum
        }

        // putExtra returns this same intent, so the held intent itself is changed and returned.
        return this.intent.putExtra("mDestination", destination)
    }
}
