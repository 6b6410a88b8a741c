package settings.general

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.permissions.PermissionChecker
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.preference.PreferenceManager

@HiltViewModel
class CalendarViewModel @Inject constructor(
    val application: Application
) : ViewModel() {

    private val permissionChecker = PermissionChecker
    data class CalendarUIState(val state: CalendarState)
    sealed class CalendarState {
        object Initial : CalendarState()
        object Granted : CalendarState()
        object Denied : CalendarState()
        object Unknown : CalendarState()
    }

    /**
     * Starts as Initial until the permission check in init replaces it.
     */
    internal val uiState = MutableStateFlow(CalendarUIState(CalendarState.Initial))
    val state: StateFlow<CalendarUIState> = uiState.asStateFlow()
    init {
        // Without READ_CALENDAR the state starts Initial rather than Denied; only the link button
        // sets Denied or Unknown.
        val hasPermission = hasCalendarPermission(application)
        val state = if(hasPermission) CalendarState.Granted else CalendarState.Initial
        uiState.value = uiState.value.copy(state = state)
    }

    /**
     * Checks READ_CALENDAR only. It takes any Context, so it can be called again after init with
     * another context.
     */
    fun hasCalendarPermission(context: Context): Boolean {
        return permissionChecker.hasPermission(context, Manifest.permission.READ_CALENDAR)
    }

    /**
     * The link button: with calendar access the unlink confirmation is asked for (Unknown);
     * without it the permission is requested, and a refusal shows the go-to-settings dialog.
     */
    fun onCalendarButtonClicked(activity: Activity) {
        if (hasCalendarPermission(activity)) {
            uiState.value = uiState.value.copy(state = CalendarState.Unknown)
        } else {
            permissionChecker.requestPermissions(activity, arrayOf(Manifest.permission.READ_CALENDAR)) { _, granted ->
                uiState.value = uiState.value.copy(state = if (granted) CalendarState.Granted else CalendarState.Denied)
            }
        }
    }

    /** Unlinking confirmed: no calendar stays linked, and the dialog closes. */
    fun unlinkCalendar() {
        // The key PreferenceKeys.linkedCalendars stores the linked calendars under.
        PreferenceManager.getDefaultSharedPreferences(application).edit().remove("pref_linked_calendars").apply()
        uiState.value = uiState.value.copy(state = CalendarState.Initial)
    }

    /** The refusal dialog was answered: it closes. */
    fun showCantLinkCalendarDialog() {
        uiState.value = uiState.value.copy(state = CalendarState.Initial)
    }
}
