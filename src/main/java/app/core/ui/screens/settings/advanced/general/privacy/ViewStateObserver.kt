package app.core.ui.screens.settings.advanced.general.privacy

import androidx.lifecycle.Observer
import nl.talririx.R
import nl.talririx.controllers.fragments.settings.advanced.general.privacy.SettingsPrivacyRemovePersonalDataFragment

/** The remove button of the remove-personal-data screen can be pressed while some data is selected. */
class ViewStateObserver<T>(private val fragment: SettingsPrivacyRemovePersonalDataFragment) : Observer<T> {
    override fun onChanged(value: T) {
        fragment.findCachedView(R.id.removePersonalDataButton)?.isEnabled = value == true
    }
}
