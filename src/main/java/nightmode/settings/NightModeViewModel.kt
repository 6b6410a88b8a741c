/*
 * Applies a chosen night mode. The choice is pushed into a state flow for observers, written to
 * AppPrefs as the automatic and forced-dark flags, and reported through analytics events.
 */
package nightmode.settings

import text.Analytics.logEvent
import android.app.Application
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.enums.NightModeTypes
import app.core.AppPrefs

@HiltViewModel
class NightModeViewModel @Inject constructor(
    val application: Application,
) : ViewModel() {
    /**
     * Starts from the mode currently stored for the application, so the first read matches saved
     * preferences.
     */
    val nightModeTypeState = MutableStateFlow(NightModeTypes.getCurrentNightmodeType(application))
    val nightModeTypeFlow = nightModeTypeState.asStateFlow()

    /**
     * Updates the observed state first, then saves the choice. AUTOMATIC writes only automaticNightmode
     * and leaves nightmodeForceActive at its earlier value.
     */
    fun setNightModeType(nightModeTypes: NightModeTypes) {
        nightModeTypeState.value = nightModeTypes

        when (nightModeTypes) {
            NightModeTypes.AUTOMATIC -> {
                AppPrefs.automaticNightmode.set(application, true)
            }

            // The light theme is the dark theme not forced on.
            NightModeTypes.LIGHT_THEME -> {
                AppPrefs.automaticNightmode.set(application, false)
                AppPrefs.nightmodeForceActive.set(application, false)
            }

            NightModeTypes.DARK_THEME -> {
                AppPrefs.automaticNightmode.set(application, false)
                AppPrefs.nightmodeForceActive.set(application, true)
            }
        }

        // Always sent; its value is "true" only for AUTOMATIC.
        logEvent(application, "settings_night_mode_action_toggle_night_mode_auto",
            StringParam("value", (nightModeTypes == NightModeTypes.AUTOMATIC).toString())
        )
        // The enabled event is sent only for a manual choice, with value "true" for LIGHT_THEME
        // and "false" for DARK_THEME. For example, picking DARK_THEME sends auto "false" and
        // enabled "false".
        if (nightModeTypes != NightModeTypes.AUTOMATIC) {
            logEvent(application, "settings_night_mode_action_toggle_night_mode_enabled",
                StringParam("value", (nightModeTypes == NightModeTypes.LIGHT_THEME).toString())
            )
        }
    }
}
