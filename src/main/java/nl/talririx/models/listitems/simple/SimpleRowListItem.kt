package nl.talririx.models.listitems.simple

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import list.ListItemInfo

class SimpleRowListItem(
    @StringRes val text: Int,
    @ColorRes val textColor: Int,
    @ColorRes val textColorNight: Int? = null,
    @ColorRes val backgroundColor: Int,
    @ColorRes val backgroundNightColor: Int? = null,
    val showRightArrow: Boolean = true,
    val showNewLabel: Boolean = false,
    val centerText: Boolean = false
) : ListItemInfo {

    override val itemViewType: Int = 0x1

    /**
     * Keyed on the text resource id, so rows sharing one text id share an itemId.
     */
    override val itemId: Int =
        util.combineHash(util.combineHashValue(0, "SimpleRowListItem"), text)

    /**
     * showNewLabel and centerText are left out, so changing only those keeps the same hash.
     */
    override val contentHash: Int =
        this.text.hashCode().xor(this.textColor.hashCode()).xor(this.textColorNight.hashCode())
            .xor(this.backgroundColor.hashCode()).xor(this.backgroundNightColor.hashCode())
            .xor(this.showRightArrow.hashCode())

}
