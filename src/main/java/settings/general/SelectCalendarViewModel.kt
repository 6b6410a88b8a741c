/*
 * Lists the device's calendars grouped by account and tracks which ones are linked, exposed as one
 * UI state. At construction a coroutine queries the calendar provider once into allCalenders,
 * while selectedCalendars starts from the stored preference. uiState combines both flows, so a
 * finished load and each toggle both yield a new CalendarUIState.
 */
package settings.general

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.PreferenceKeys
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.models.data.calendar.AppCalendar

class SelectCalendarViewModel @Inject constructor(
    val application: Application,
) : ViewModel() {

    /**
     * This stays empty until the init query finishes, so the first state lists no calendars even
     * when permission is granted.
     */
    private val allCalenders = MutableStateFlow<Map<String, List<AppCalendar>>>(emptyMap())

    /**
     * Read from the preference once at construction; onCalendarToggled writes it back.
     */
    val selectedCalendars = MutableStateFlow(PreferenceKeys.linkedCalendars.get(application))

    /**
     * The combine lambda ignores this flow's values; it is only a third input and supplies the
     * starting value.
     */
    private val initialState = MutableStateFlow(CalendarUIState())

    /**
     * Collection starts with the first subscriber and stops when the last one leaves; until then
     * the value is an empty CalendarUIState.
     */
    val uiState: StateFlow<CalendarUIState> =
        combine(
            allCalenders.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap()),
            selectedCalendars,
            initialState,
        ) { allCalendars, selectedCalenders, _ ->
            CalendarUIState(allCalendars, selectedCalenders)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialState.value)

    init {
        viewModelScope.launch {
            // Calendars grouped by account name; stays empty without the calendar permission.
            val calendars = HashMap<String, MutableList<AppCalendar>>()
            if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                var cursor: Cursor? = null
                try {
                    cursor = application.contentResolver.query(
                        CalendarContract.Calendars.CONTENT_URI,
                        arrayOf(
                            CalendarContract.Calendars._ID,
                            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                            CalendarContract.Calendars.ACCOUNT_NAME,
                            CalendarContract.Calendars.CALENDAR_COLOR,
                        ),
                        null,
                        null,
                        null
                    )
                    if (cursor != null) {
                        // Columns are read by their index in the projection: 0 id, 1 display name,
                        // 2 account name, 3 color.
                        for (position in 0 until cursor.count) {
                            cursor.moveToPosition(position)
                            val accountName = cursor.getString(2)
                            val calendar = AppCalendar(cursor.getInt(0), cursor.getString(1), cursor.getInt(3))
                            // Rows for accounts A, B, A give A two calendars and B one, and each
                            // list keeps cursor order.
                            calendars.getOrPut(accountName) { ArrayList() }.add(calendar)
                        }
                    }
                } catch (e: Exception) {
                    // A failed query or read is only logged, and the calendars gathered before it
                    // are still published.
                    AppLogger.logWithLabel("CalendarDao", "Exception while getting calendars: $e")
                } finally {
                    cursor?.close()
                }
            }
            allCalenders.value = calendars
        }
    }

    /** Links or unlinks the calendar: its id is added to or removed from the stored selection. */
    fun onCalendarToggled(appCalendar: AppCalendar) {
        val id = appCalendar.id.toString()
        val selection = HashSet(selectedCalendars.value)
        // remove returns false when the id was absent, and the id is then added: {"3"} toggled
        // with id 3 becomes {}, and toggled again becomes {"3"}.
        if (!selection.remove(id)) selection.add(id)
        PreferenceKeys.linkedCalendars.putStringSet(application, selection)
        // The set above is a copy, so the old value stays unchanged and the flow emits the new
        // one.
        selectedCalendars.value = selection
    }

    data class CalendarUIState(
        val allCalendars: Map<String, List<AppCalendar>> = emptyMap(),
        val selectedCalenders: Set<String> = emptySet(),
    )
}
