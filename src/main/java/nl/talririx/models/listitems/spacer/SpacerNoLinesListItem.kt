/*
 * Describes a plain spacer row with day and night colours. Height alone drives contentHash. itemId
 * also mixes in the default per-instance identity hash, so each new instance gets its own id.
 */
package nl.talririx.models.listitems.spacer

import list.ListItemInfo
import nl.talririx.R

class SpacerNoLinesListItem(
    val height: Int = 0,
    val daytimeColor: Int = R.color.fm_gray_100,
    val nighttimeColor: Int = R.color.nightmodeBlackLight
) : ListItemInfo {

    override val itemViewType: Int = 0x5C

    override val itemId: Int = util.combineHash(
        util.combineHash(
            util.combineHashValue(
                0,
                "SpacerWithLinesListItem"
            ), this.height
        ), this.hashCode()
    )

    override val contentHash: Int = this.height.hashCode()

}
