/*
 * Describes a text row with day and night text and background colours, an optional arrow, a new
 * label and centred text, keyed in the list by its string resource.
 */
package nl.talririx.models.listitems.simple

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import list.ListItemInfo

/**
 * In contentHash, Boolean.hashCode gives 1231 for true, so showNewLabel and centerText are
 * shifted. Unshifted, showRightArrow and showNewLabel both true would xor to 1231 ^ 1231 = 0 and
 * cancel out.
 */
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
     * Rows with the same text resource share an itemId, whatever their colours or flags.
     */
    override val itemId: Int =
        util.combineHash(util.combineHashValue(0, "SimpleRowListItem"), text)

    /**
     * Covers every displayed property, including showNewLabel and centerText.
     */
    override val contentHash: Int =
        this.text.hashCode().xor(this.textColor.hashCode()).xor(this.textColorNight.hashCode())
            .xor(this.backgroundColor.hashCode()).xor(this.backgroundNightColor.hashCode())
            .xor(this.showRightArrow.hashCode())
            .xor(this.showNewLabel.hashCode() shl 1).xor(this.centerText.hashCode() shl 2)

}
