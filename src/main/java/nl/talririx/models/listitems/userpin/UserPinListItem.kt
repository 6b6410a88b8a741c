/*
 * Describes one user pin as a list row; the content hash xors the pin, selection, size and night
 * mode with a fixed seed.
 */
package nl.talririx.models.listitems.userpin

import app.util.combineHash
import app.util.combineHashValue
import list.ListItemInfo
import nl.talririx.fmcore.models.enums.UserPin

class UserPinListItem(
    val userPin: UserPin,
    val isSelected: Boolean,
    val size: Int,
    val nightModeActive: Boolean,
) : ListItemInfo {
    override val itemViewType: Int = 83
    /**
     * If the chain gives h, the id is h*31 when unselected or h*31+1 when selected, so changing
     * selection changes the id.
     */
    override val itemId: Int = 0
        .combineHash("UserPinListItem")
        .combineHashValue(userPin.ordinal)
        .combineHash(userPin.name)
        .times(31)
        .plus(if (isSelected) 1 else 0)
    // Fixed seed mixed into the content hash
    override val contentHash = userPin.ordinal.hashCode()
        .xor(0x9652889b.toInt())
        .xor(userPin.name.hashCode())
        .xor(isSelected.hashCode())
        .xor(size)
        .xor(nightModeActive.hashCode())
}
