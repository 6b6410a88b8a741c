/*
 * Wraps a trip event as a list row; the content hash mixes the event's hash with its maxSpeed
 * hash.
 */
package nl.talririx.models.listitems.trip

import list.ListItemInfo
import nl.talririx.triphistory.domain.model.GalbeZoEvent

class GalbeZoEventListItem(
    val galbeZoEvent: GalbeZoEvent,
    val includeCountry: Boolean,
) : ListItemInfo {
    override val itemViewType: Int = 80
    override val itemId: Int = galbeZoEvent.hashCode()
    override val contentHash: Int = galbeZoEvent.hashCode() xor galbeZoEvent.maxSpeed.hashCode()
}
