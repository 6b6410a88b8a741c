package core.lib.ui.fragments.settings.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.talririx.R
import nl.talririx.controllers.fragments.settings.general.warning.signaling.SettingsBaseSignalFragmentArgs
import nl.talririx.models.enums.SignalScreens

/** From the advanced settings to the settings page of one signal screen (SettingsBaseSignalFragment). */
data class SignalSettingsDirection(val signalScreen: SignalScreens) : NavDirections {
    override val actionId: Int
        get() = R.id.action_fragmentSettingsAdvanced_to_signalSettingsFragment

    override val arguments: Bundle
        get() = SettingsBaseSignalFragmentArgs(arrayOf(signalScreen)).toBundle()
}
