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
        AboutState(isTestManager = false, isGdpr = false, isPro = false)
    )
    val state: MutableStateFlow<AboutState> = mutableState

    /**
     * Only isGdpr and isTestManager are read here; isPro keeps its initial false in this class.
     */
    init {
        val defaultSharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(application.applicationContext)
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(this)

        // Initial values of the observed preferences.
        mutableState.value = mutableState.value.copy(
            isGdpr = PreferenceKeys.gdpr.getBoolean(application),
            isTestManager =  PreferenceKeys.testManager.getBoolean(application)
        )
    }

    override fun onSharedPreferenceChanged(sharedPref: SharedPreferences?, key: String?) {
        // Only the gdpr key is followed, so testManager changes after init are not picked up. A
        // null SharedPreferences gives false.
        if (key == PreferenceKeys.gdpr.key) {
            mutableState.value = mutableState.value.copy(
                isGdpr = sharedPref?.getBoolean(PreferenceKeys.gdpr.key, false) ?: false,
            )
        }
    }
}
