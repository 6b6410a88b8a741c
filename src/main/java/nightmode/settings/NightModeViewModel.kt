package nightmode.settings

import analytics.logEvent
import android.app.Application
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.enums.NightModeTypes
import preferences.Preferences

@HiltViewModel
class NightModeViewModel @Inject constructor(
    val application: Application,
) : ViewModel() {
    val nightModeTypeState = MutableStateFlow(NightModeTypes.getCurrentNightmodeType(application))
    val nightModeTypeFlow = nightModeTypeState.asStateFlow()

    /**
     * Updates the observed state first, then saves the choice. AUTOMATIC writes only autoNightMode
     * and leaves lightTheme at its earlier value.
     */
    fun setNightModeType(nightModeTypes: NightModeTypes) {
        nightModeTypeState.value = nightModeTypes

        when (nightModeTypes) {
            NightModeTypes.AUTOMATIC -> {
                Preferences.autoNightMode.set(application, true)
            }

            NightModeTypes.LIGHT_THEME -> {
                Preferences.autoNightMode.set(application, false)
                Preferences.lightTheme.set(application, true)
            }

            NightModeTypes.DARK_THEME -> {
                Preferences.autoNightMode.set(application, false)
                Preferences.lightTheme.set(application, false)
            }
        }

        // Logged for every choice. Its value is "true" only for AUTOMATIC.
        logEvent(application, "settings_night_mode_action_toggle_night_mode_auto",
            StringParam("value", (nightModeTypes == NightModeTypes.AUTOMATIC).toString())
        )
        // Logged only for the fixed themes. Its value is "true" for LIGHT_THEME and "false" for
        // DARK_THEME.
        if (nightModeTypes != NightModeTypes.AUTOMATIC) {
            logEvent(application, "settings_night_mode_action_toggle_night_mode_enabled",
                StringParam("value", (nightModeTypes == NightModeTypes.LIGHT_THEME).toString())
            )
        }
    }
}
