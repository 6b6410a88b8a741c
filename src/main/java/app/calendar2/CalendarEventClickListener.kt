/*
 * Handles a tap on a calendar event row by logging an analytics event, then handing the item to
 * the holder's actions if any are set.
 */
package app.calendar2

import android.view.View
import nl.talririx.models.listitems.calendar.AppCalendarEventListItem
import text.Analytics

class CalendarEventClickListener(private val viewHolder: CalendarEventViewHolder, private val item: AppCalendarEventListItem) : View.OnClickListener {
	override fun onClick(view: View) {
		Analytics.logEvent(view.context, "route_found_destination_through_calendar", emptyMap())
		viewHolder.actions?.handle(item)
	}
}
