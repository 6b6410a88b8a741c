/*
 * Wraps a destination group as a list row of view type 125, whose id and content hash both come
 * from the group's hash.
 */
package app.destinations.items

import list.ListItemInfo
import nl.talririx.fmcore.data.enums.DestinationGroup

class DestinationGroupItem(val destinationGroup: DestinationGroup) : ListItemInfo {
    override val itemId: Int = destinationGroup.hashCode()
    override val contentHash: Int = itemId
    override val itemViewType: Int = 125
    /** [destinationGroup] as the field the Java holders read. */
    @JvmField val group: DestinationGroup = destinationGroup
}
