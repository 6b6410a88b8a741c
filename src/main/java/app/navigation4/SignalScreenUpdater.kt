/*
 * Writes the flag of a signal screen to its stored preference where one exists, then asks the view
 * model to refresh its UI state.
 */
package app.navigation4

import app.notification.PreferenceKeys
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class SignalScreenUpdater(
    private val receiver: WarningsSettingsViewModel,
) : Function2<SignalScreens, Boolean, Unit> {
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)

    override fun invoke(screens: SignalScreens, booleanValue: Boolean) {
        // Only WRONG_WAY_DRIVER has a preference key, so every other screen writes nothing.
        val preference = when (screens) {
            SignalScreens.WRONG_WAY_DRIVER -> PreferenceKeys.signalOnDrivingWrongWay
            else -> null
        }
        if (preference != null) {
            preference.putBoolean(receiver.application, booleanValue)
        }
        // The refresh runs on every call, even when nothing was written.
        receiver.refreshUiState()
    }
}
