/*
 * Describes one app icon choice as a list row, with its selection state.
 */
package nl.talririx.models.listitems.appicons

import app.util.combineHash
import app.util.combineHashValue
import list.ListItemInfo
import nl.talririx.models.enums.AppIcon

class AppIconListItem(val appIcon: AppIcon, val isSelected: Boolean) : ListItemInfo {

	override val itemViewType = 84

	/**
	 * Ends with times 31 plus 1 when selected, so the same icon gets a different id selected than
	 * unselected.
	 */
	override val itemId = 0.combineHashValue("AppIconsListItem").combineHash(appIcon.ordinal).combineHashValue(appIcon.name) * 31 + if (isSelected) 1 else 0

	override val contentHash = appIcon.ordinal.hashCode() xor 0xd9a0558a.toInt() xor appIcon.name.hashCode() xor isSelected.hashCode()
}
