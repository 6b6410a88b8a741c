/*
 * Describes a row with no fields: all instances share one itemId, while contentHash is the default
 * per-instance identity hash.
 */
package nl.talririx.models.listitems.progressbar

import list.ListItemInfo

class ProgressBarListItem : ListItemInfo {

    override val itemViewType: Int = 0x2f

    override val itemId: Int =
        util.combineHashValue(0, "ProgressBarListItem")

    override val contentHash: Int = this.hashCode()

}
