/*
 * Adapts a destination to a list row keyed by its destinationID.
 */
package nl.talririx.models.listitems.destination

import app.util.combineHashLong
import app.util.combineHashValue
import list.ListItemInfo
import nl.talririx.fmcore.models.data.destinations.Destination

class DestinationListItem(val destination: Destination) : ListItemInfo {

	override val itemViewType: Int = 9

	override val itemId = 0.combineHashValue(this::class.java.simpleName).combineHashLong(destination.destinationID)

	/**
	 * Delegates to the destination's hashCode, so content changes follow whatever fields that
	 * covers.
	 */
	override val contentHash = destination.hashCode()
}
