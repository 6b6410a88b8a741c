package nl.talririx.models.data.calendar

/** A calendar on the device the user can link: its id, the name it shows and its colour. */
data class AppCalendar(val id: Int, val name: String, val color: Int)
