/*
 * Describes a date header row whose item id and content hash both come from dateString alone. Two
 * headers with the same date share one itemId.
 */
package nl.talririx.models.listitems.parking

import list.ListItemInfo

class HeaderDateListItem(
    val dateString: String,
    val bottomSeparator: Boolean = false,
) : ListItemInfo {

    override val itemViewType: Int = 0x23

    override val itemId: Int =
        util.combineHashValue(util.combineHashValue(0, "HeaderDateListItem"), dateString)

    override val contentHash: Int = dateString.hashCode()

}
