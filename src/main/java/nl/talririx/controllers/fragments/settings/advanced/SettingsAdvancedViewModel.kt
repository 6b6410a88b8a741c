package nl.talririx.controllers.fragments.settings.advanced

import android.content.Context
import androidx.lifecycle.ViewModel
import prostatus.ProStatus
import prostatus.ProStatus as CalendarProStatus
import app.permissions.PermissionValidator as PermissionsManager
import app.permissions.PermissionChecker
import datetime.DateTimeProvider
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import app.preferences.PreferencesRepository

internal class SettingsAdvancedViewModel @Inject constructor(
    calendarSupport: CalendarProStatus,
    private val userSettings: PreferencesRepository,
    private val dateTimeProvider: DateTimeProvider,
) : ViewModel() {

    @JvmField val permissionsManager: PermissionsManager = PermissionChecker

    @JvmField val calendarSupport: ProStatus = calendarSupport

    /**
     * Blocks the calling thread until each flow read below yields its first value. The checks run
     * in order and stop at the first one that decides.
     */
    fun isNavigateToCalendarUnlocked(
        context: Context
    ): Boolean = runBlocking {
        //
        //  If the calendar is already available, it is unlocked.
        //
        if (calendarSupport.isCalendarAvailable(context)) {
            return@runBlocking true
        }

        //
        //  If the last time for calendar sync is negative then the button does not need to pre-start enabled.
        //
        val time = userSettings.calendarProDialogCheckedTimestamp.read()
        if (time < 0L) {
            return@runBlocking false
        }

        //
        //  Only continue when the stored time lies after now plus a year.
        //
        val dateTime = Instant.ofEpochMilli(time)

        // A fixed 365 days of 24 hours on an Instant, so leap years are not counted.
        val nowPlusAYear = dateTimeProvider.now().plus(365, ChronoUnit.DAYS)
        // A stored time exactly equal to the threshold also returns false.
        if (!dateTime.isAfter( nowPlusAYear )) {
            return@runBlocking false
        }

        //
        //  Are we already unlocked?
        //
        return@runBlocking userSettings.calendarProDialogShown.read()
    }
}
