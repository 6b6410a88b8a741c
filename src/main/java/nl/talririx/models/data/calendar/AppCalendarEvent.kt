package nl.talririx.models.data.calendar

/** An upcoming calendar event with a location, as read from the device's calendars. */
data class AppCalendarEvent(
    val eventId: Int,
    val title: String,
    val location: String,
    val begin: Long,
    val isAllDay: Boolean,
) {
    val id: Int get() = eventId

    /** The event's location, the text a route is searched for. */
    val locationName: String get() = location
}
