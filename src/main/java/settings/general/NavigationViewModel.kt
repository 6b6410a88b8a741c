/*
 * Builds the state of a settings navigation screen: whether pro access is granted, plus short
 * status texts for linked calendars and contacts. Each part sits in its own MutableStateFlow,
 * seeded once when the view model is built. uiState merges them into one NavigationUIState that
 * stays hot while collected and for 5 seconds after the last collector leaves, and the texts
 * change only when new values are assigned to those flows.
 */
package settings.general

import android.Manifest
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.featureflags.FeatureAccessChecker
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.talririx.R
import app.notification.PreferenceKeys
import app.permissions.PermissionChecker
import app.preferences.PreferencesRepository
import stability.StabilityMarker

@HiltViewModel
class NavigationViewModel
    @Inject
    constructor(
        private val application: Application,
        private val permissionChecker: FeatureAccessChecker,
        private val linkRepository: PreferencesRepository,
        private val calendarRepository: StabilityMarker,
    ) : ViewModel() {
        data class NavigationUIState(
            val isPro: Boolean = false,
            val calendarLinkState: String = "",
            val contactLinkText: String = "",
        )

        // Declared above the flows below because their first values come from the text methods,
        // which read this field; placed after them, it would not yet be set while they are built.
        private val permissionProvider = PermissionChecker
        private val uiIsPro = MutableStateFlow(permissionChecker.isAccessGranted(application))
        internal val calendarLinkState = MutableStateFlow(calendarLinkStateText())
        internal val contactLinkText = MutableStateFlow(contactLinkText())
        // The fourth source always holds a default NavigationUIState and its value is dropped, so
        // each emission is rebuilt from pro access and the two texts alone.
        @JvmField val uiState =
            combine(
                uiIsPro,
                calendarLinkState,
                contactLinkText,
                MutableStateFlow(NavigationUIState()),
            ) { isPro, state, link, _ ->
                NavigationUIState(isPro, state, link)
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), NavigationUIState())

        /** Calendar sync is for pro users: true opens the calendar link screen, false the pro prompt. */
        fun toggleCalendarSync(): Boolean = permissionChecker.isAccessGranted(application)

        internal fun contactLinkText(): String =
            when {
                // Non-pro users get an empty text instead of a link status.
                !permissionChecker.isAccessGranted(application) -> ""
                !permissionProvider.hasPermission(application, Manifest.permission.READ_CONTACTS) ->
                    application.getString(
                        R.string.contacts_not_linked,
                    )
                else -> application.getString(R.string.linked)
            }

        internal fun calendarLinkStateText(): String {
            // Read before the pro and permission checks, so the stored calendar list is loaded
            // even when an earlier branch returns.
            val calendarItems = PreferenceKeys.linkedCalendars.get(application)
            return when {
                !permissionChecker.isAccessGranted(application) -> ""
                !permissionProvider.hasPermission(application, Manifest.permission.READ_CALENDAR) ->
                    application.getString(
                        R.string.calendar_not_linked,
                    )
                // Exactly one calendar takes the singular text; any other count, 0 included once
                // permission is granted, is formatted into the plural text, e.g. 3 calendars give
                // calendar_multiple_linked with 3.
                calendarItems.size == 1 -> application.getString(R.string.calendar_1_linked)
                else ->
                    application.getString(
                        R.string.calendar_multiple_linked,
                        calendarItems.size,
                    )
            }
        }
    }
