package triplist

import nl.talririx.triphistory.domain.model.FMTrip

/** What a trip row reports to the list's screen: a trip tapped (selected or deselected) or removed. */
interface TripListItemListener {
    fun onTripSelected(position: Int, trip: FMTrip)

    fun onTripRemoved(position: Int, trip: FMTrip)

    /** A tap on a trip row (TripItemClick): the trip is selected. */
    fun onTripClick(position: Int, trip: FMTrip) = onTripSelected(position, trip)

    /** A long press on a trip row (TripItemLongClick): the trip's removal mark is toggled. */
    fun onTripLongClick(position: Int, trip: FMTrip) = onTripRemoved(position, trip)
}
