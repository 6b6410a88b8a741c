/*
 * Adapts a calendar event to a list row keyed by the event id.
 */
package nl.talririx.models.listitems.calendar

import app.util.combineHash
import app.util.combineHashValue
import list.ListItemInfo
import nl.talririx.models.data.calendar.AppCalendarEvent

class AppCalendarEventListItem(val appCalendarEvent: AppCalendarEvent) : ListItemInfo {

	override val itemViewType: Int = 48

	override val itemId = 0.combineHashValue(this::class.java.simpleName).combineHash(appCalendarEvent.id)

	/**
	 * Delegates to the event's own hashCode, so content changes follow whatever fields that
	 * covers.
	 */
	override val contentHash = appCalendarEvent.hashCode()
}
