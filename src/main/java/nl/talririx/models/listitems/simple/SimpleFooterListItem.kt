package nl.talririx.models.listitems.simple

import adapter.ListItem

/**
 * A viewtype used for a simple text content in a footer
 *
 * @param text The text which will be shown in the viewtype
 */
class SimpleFooterListItem(val text: String) : list.ListItemInfo {
    override val contentHash: Int = text.hashCode()
    override val itemViewType: Int = 12
    /**
     * Mixing in the class name keeps this id apart from other item types with the same text.
     */
    override val itemId: Int = util.combineHash(util.combineHash(0, "SimpleFooterListItem"), text)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SimpleFooterListItem
        if (text != other.text) return false
        if (contentHash != other.contentHash) return false
        if (itemViewType != other.itemViewType) return false
        if (itemId != other.itemId) return false
        return true
    }
    /**
     * Equal items always have equal text, so hashing the text alone agrees with equals.
     */
    override fun hashCode(): Int = text.hashCode()
}
