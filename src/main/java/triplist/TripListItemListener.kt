package triplist

import nl.talririx.triphistory.domain.model.FMTrip

/** What a trip row reports to the list's screen: a trip tapped (selected or deselected) or removed. */
interface TripListItemListener {
    fun onTripSelected(position: Int, trip: FMTrip)

    fun onTripRemoved(position: Int, trip: FMTrip)
}
