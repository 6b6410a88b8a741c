package app.common.core.utils.preferences

import android.content.Context
import app.prefs.PreferenceValue

/** The ids of the calendars the user linked (as strings), kept under [preference]. */
class CalendarIdsPreference(private val preference: PreferenceValue<*>) {
    fun getSelectedCalendarIds(context: Context): MutableSet<String>? = LinkedHashSet(preference.getStringSet(context))

    fun setSelectedCalendarIds(context: Context, ids: Set<String>) {
        preference.putStringSet(context, ids)
    }
}
