/*
 * Exposes two brivi-no warning settings read once, when the view model is constructed.
 */
package nl.talririx.features.valmelix.view.settings

import android.app.Application
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import app.preferences.PreferencesRepository
import app.notification.PreferenceKeys

class SettingsBriviNoViewModel @Inject constructor(
    application: Application,
    private val settings: PreferencesRepository
) : ViewModel() {

    /**
     * runBlocking stalls the constructing thread until the read finishes; later preference changes
     * are not reflected.
     */
    @JvmField val briviNoWarningState = runBlocking { PreferenceKeys.briviNoWarning.getBoolean(application) }
    @JvmField val briviNoWarningSoundState = runBlocking { PreferenceKeys.briviNoWarningSound.getBoolean(application) }

}
