/*
 * Models a tappable country row with text, icon, selection and an action, with equality that
 * compares every one of these plus the derived hashes.
 */
package nl.talririx.models.listitems.country

import app.util.combineHashValue
import list.ListItemInfo

class CountryActionTextListItem(val text: CharSequence, val icon: String, val isSelected: Boolean, val action: () -> Unit) : ListItemInfo {

	override val itemViewType: Int = 76

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as CountryActionTextListItem

		if (text != other.text) return false
		if (action != other.action) return false
		if (icon != other.icon) return false
		if (isSelected != other.isSelected) return false
		if (itemViewType != other.itemViewType) return false
		if (itemId != other.itemId) return false
		if (contentHash != other.contentHash) return false

		return true
	}

	/**
	 * Uses text alone, which still agrees with equals because equal items must share text.
	 */
	override fun hashCode(): Int {
		return text.hashCode()
	}

	/**
	 * Keyed on text only, so two rows with the same text share an id.
	 */
	override val itemId = 0.combineHashValue(this::class.java.simpleName).combineHashValue(text)

	override val contentHash = text.hashCode() xor action.hashCode() xor icon.hashCode()
}
