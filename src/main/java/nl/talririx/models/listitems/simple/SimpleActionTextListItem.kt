package nl.talririx.models.listitems.simple

import adapter.ListItem

/**
 * A viewtype used for a text and an action
 *
 * @param text The text which will be shown in the viewtype
 * @param action The action that belongs to the text
 */
class SimpleActionTextListItem(val text: CharSequence, val action: () -> (Unit)) : ListItem {
    override val itemViewType: Int = 21
    /**
     * Built from the text only, so two items with equal text share an id.
     */
    override val itemId: Int = util.combineHash(util.combineHash(0, "SimpleActionTextListItem"), text)
    /**
     * Lambdas usually hash by identity, so passing a new lambda changes this hash even when the
     * text is unchanged.
     */
    override val contentHash: Int = text.hashCode() xor action.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SimpleActionTextListItem
        if (text != other.text) return false
        // Lambdas compare by reference here.
        if (action != other.action) return false
        if (itemViewType != other.itemViewType) return false
        if (itemId != other.itemId) return false
        if (contentHash != other.contentHash) return false
        return true
    }
    override fun hashCode(): Int = text.hashCode()
}
