package nl.talririx.models.listitems.destination

import app.util.combineHash
import app.util.combineHashLong
import app.util.combineHashNullable
import app.util.combineHashValue
import list.ListItemInfo
import nl.talririx.fmcore.models.data.destinations.Destination

class DestinationSearchItem(val destination: Destination, var rightIcon: RightIcon = RightIcon.ARROW, var isRecent: Boolean = false, var position: Position = Position.BETWEEN, var onRightIconCallback: ((destination: Destination)-> Unit)? = null) : ListItemInfo {

	enum class RightIcon {
		ARROW, AUTO_COMPLETE, DOTS
	}

	enum class Position {
		FIRST, BETWEEN, LAST, SINGULAR
	}

	override val itemViewType = 86

	/** Whether the row keeps room below it, and what a tap on the row does (null: the list's own handling). */
	var padBottom: Boolean = false
	var onItemClick: ((Destination) -> Unit)? = null

	/** Whether an ARROW row shows its arrow; the route screen hides them once a screen is stacked on its list. */
	var arrowVisible: Boolean = true
	fun setShowArrow(show: Boolean) {
		arrowVisible = show
	}

	/**
	 * Computed once at construction; reassigning rightIcon or the callback later changes neither
	 * this nor contentHash.
	 */
	override val itemId = 0.combineHashValue(this::class.java.simpleName).combineHashLong(destination.destinationID).combineHashNullable(destination.name)
			.combineHash(destination.destinationGroupEnum)
			.combineHashValue(rightIcon)
			.combineHashNullable(onRightIconCallback)

	/**
	 * isRecent and position are in neither hash, so changing only them looks like no content
	 * change.
	 */
	override val contentHash = destination.hashCode() xor rightIcon.hashCode() xor (onRightIconCallback?.hashCode() ?: 0)
}
