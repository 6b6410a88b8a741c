/*
 * Describes a blank list row with a set height and background colours, and the identity and
 * content hashes the list compares.
 */
package nl.talririx.models.listitems.empty

import androidx.annotation.ColorRes
import app.util.dpToPxInt
import list.ListItemInfo

class EmptyListItem(
  val height: Int = dpToPxInt(0),
  @ColorRes val backgroundColor: Int? = android.R.color.transparent,
  @ColorRes val backgroundNightColor: Int? = null,
  val id: Int = 0
): ListItemInfo {

    /**
     * Kotlin hashes a null night colour to 0, so a missing night colour leaves the xor unchanged.
     */
    override val contentHash: Int =
        this.height.hashCode() xor this.id.hashCode() xor this.backgroundColor.hashCode() xor this.backgroundNightColor.hashCode()

    override val itemViewType: Int = 0x10

    override val itemId: Int =
        util.combineHash(util.combineHashValue(0, "EmptyListItem"), this.height)

}
