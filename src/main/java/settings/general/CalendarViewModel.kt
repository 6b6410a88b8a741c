package settings.general

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.permissions.PermissionChecker
import javax.inject.Inject

class CalendarViewModel @Inject constructor(
    private val application: Application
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
    private val uiState = MutableStateFlow(CalendarUIState(CalendarState.Initial))
    val state: StateFlow<CalendarUIState> = uiState.asStateFlow()
    init {
        // Without READ_CALENDAR the state stays Initial rather than Denied; this class never sets
        // Denied or Unknown.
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
}
