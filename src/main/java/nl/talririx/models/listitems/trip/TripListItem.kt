/*
 * Wraps one trip, its optional selection state and a listener as a list row; both its id and its
 * content hash come from the trip id alone.
 */
package nl.talririx.models.listitems.trip

import triplist.TripListItemListener
import list.ListItemInfo
import nl.talririx.triphistory.domain.model.FMTrip

class TripListItem(
    val trip: FMTrip,
    val isTripSelected: Boolean?,
    val interaction: TripListItemListener,
) : ListItemInfo {
    override val itemViewType: Int = 77
    override val itemId: Int = trip.id.hashCode()
    override val contentHash: Int = trip.id.hashCode()
}
