/*
 * Binds a calendar event item into a text-pair row, with the location name as the title and the
 * event title as the subtitle, and attaches the tap listener.
 */
package app.calendar2

import androidx.viewbinding.ViewBinding
import app.binding.TextPairConstraintBinding
import viewholders.BindingViewHolder
import list.ListItemInfo
import nl.talririx.models.listitems.calendar.AppCalendarEventListItem

class CalendarEventViewHolder(binding: ViewBinding) : BindingViewHolder(binding) {

	override fun bind(item: ListItemInfo) {
		// These casts throw if any other item or binding type arrives.
		item as AppCalendarEventListItem
		(binding as TextPairConstraintBinding).run {
			subtitleText.text = item.appCalendarEvent.title
			titleText.text = item.appCalendarEvent.locationName
			root.setOnClickListener(CalendarEventClickListener(this@CalendarEventViewHolder, item))
		}
	}

}
