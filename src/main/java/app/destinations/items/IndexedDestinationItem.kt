/*
 * Represents an indexed destination row of view type 120 with a mutable selection flag that is
 * kept out of its id.
 */
package app.destinations.items

import app.util.combineHash
import list.ListItemInfo
import nl.talririx.fmcore.data.enums.DestinationGroup

class IndexedDestinationItem(
    @JvmField
    val primary: Int,
    @JvmField
    val secondary: Int,
    val destinationGroup: DestinationGroup
) : ListItemInfo {
    /**
     * Only primary and secondary feed the id, so rows with equal indices share an id whatever
     * their group.
     */
    override val itemId: Int = 0.combineHash(primary).combineHash(secondary)
    override val contentHash: Int = itemId

    @JvmField
    var selected: Boolean = false

    override val itemViewType: Int = 120
}
