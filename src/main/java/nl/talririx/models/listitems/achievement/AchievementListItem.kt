/*
 * Adapts an achievement to a list row keyed by the achievement id.
 */
package nl.talririx.models.listitems.achievement

import app.util.combineHashValue
import list.ListItemInfo
import nl.talririx.fmcore.data.model.achievement.Achievement

class AchievementListItem(val achievement: Achievement) : ListItemInfo {

	override val itemViewType: Int = 70

	override val itemId = 0.combineHashValue(this::class.java.simpleName).combineHashValue(achievement.id)

	/**
	 * Changes when the id or any of the four resource fields changes, so the row is redrawn.
	 */
	override val contentHash = achievement.id.hashCode() xor achievement.iconRes.hashCode() xor achievement.achievedMessageRes.hashCode() xor achievement.descriptionRes.hashCode() xor achievement.nameRes.hashCode()
}
