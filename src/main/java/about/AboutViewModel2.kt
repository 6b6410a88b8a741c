package about

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow
import app.preferences.PreferencesRepository
import app.notification.PreferenceKeys
import javax.inject.Inject

class AboutViewModel2 @Inject constructor(
    private val application: Application,
    preferencesRepository: PreferencesRepository,
) : ViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * All flags start false until init reads the stored values.
     */
    private val mutableState = MutableStateFlow(
        AboutState()
    )
    val state: MutableStateFlow<AboutState> = mutableState

    /**
     * Only isGdpr and isTestManager are read here; developerOptionsIsVisible keeps its initial false.
     */
    init {
        val defaultSharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(application.applicationContext)
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(this)

        // Initial values of the observed preferences.
        mutableState.value = AboutState(
            PreferenceKeys.gdpr.getBoolean(application),
            PreferenceKeys.testManager.getBoolean(application),
            mutableState.value.developerOptionsIsVisible
        )
    }

    override fun onSharedPreferenceChanged(sharedPref: SharedPreferences?, key: String?) {
        // Only the gdpr key is followed, so testManager changes after init are not picked up. A
        // null SharedPreferences gives false.
        if (key == PreferenceKeys.gdpr.key) {
            mutableState.value = AboutState(
                sharedPref?.getBoolean(PreferenceKeys.gdpr.key, false) ?: false,
                mutableState.value.isTestManager, mutableState.value.developerOptionsIsVisible
            )
        }
    }

    /** Shows the debug options (after CLICKS_TO_SHOW_DEBUG_OPTIONS taps on the version). */
    fun onShowDebugOptionsClick() {
        mutableState.value = AboutState(mutableState.value.isGdpr, mutableState.value.isTestManager, true)
    }

    /** Stores the chosen test manager value and shows it. */
    fun onTestManagerClick(enabled: Boolean) {
        PreferenceKeys.testManager.set(application, enabled)
        mutableState.value = AboutState(mutableState.value.isGdpr, enabled, mutableState.value.developerOptionsIsVisible)
    }

    /** Stores the chosen GDPR value; the preference listener above shows it. */
    fun onGdprClick(enabled: Boolean) {
        PreferenceKeys.gdpr.set(application, enabled)
    }

    override fun onCleared() {
        PreferenceManager.getDefaultSharedPreferences(application.applicationContext)
            .unregisterOnSharedPreferenceChangeListener(this)
        super.onCleared()
    }

    companion object {
        /** Taps on the version line that show the debug options. */
        const val CLICKS_TO_SHOW_DEBUG_OPTIONS = 5
    }
}
