/*
 * Handles a signal screen and flag pair by playing that screen's test sound.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class SignalScreenDefaultHandler(
    private val receiver: WarningsSettingsViewModel,
) : Function2<SignalScreens, Boolean, Unit> {
    /**
     * Only receiver is used, and it is cast to the view model, so any other type throws
     * ClassCastException.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)

    override fun invoke(screens: SignalScreens, enabled: Boolean) {
        // The enabled flag is ignored.
        receiver.playTestSound(screens)
    }
}
