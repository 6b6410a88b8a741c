/*
 * Packs two callback shapes into one (Any?) -> Unit handler, with the behaviour chosen by a kind
 * that the public constructor sets. The private constructor stores the callbacks as erased
 * function types, and invoke casts them back to the shapes that constructor took. Kind, callbacks
 * and payload must therefore stay paired exactly as each public constructor sets them.
 */
package app.valsadex

import app.countries.SettingOption
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState

/**
 * Kind 0 forwards a warning switch for the state's screen and, when switched on, passes
 * [SignalScreens.RAILWAY_CROSSING] to [onResult]; kind 1 forwards a chosen option and reports it
 * under its key.
 */
class WarningActionHandler private constructor(
    private val kind: Int,
    private val onResult: Function1<*, *>,
    private val onToggle: Function2<*, *, *>,
    private val payload: Any?
) : (Any?) -> Unit {

    constructor(
        onResult: (SettingOption) -> Unit,
        onToggle: (String, SettingOption) -> Unit,
        key: String
    ) : this(1, onResult, onToggle, key)

    constructor(
        onToggle: (SignalScreens, Boolean) -> Unit,
        state: BasicWarningUIState,
        onResult: (SignalScreens) -> Unit
    ) : this(0, onResult, onToggle, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(received: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a Boolean and kind 1 a SettingOption, and any other argument
                // makes the cast throw.
                val checked = received as Boolean
                val state = payload as BasicWarningUIState
                (onToggle as (SignalScreens, Boolean) -> Unit).invoke(state.screen, checked)
                // Switching off only forwards the toggle; onResult runs only after onToggle, and
                // only for true.
                if (checked) {
                    (onResult as (SignalScreens) -> Unit).invoke(SignalScreens.RAILWAY_CROSSING)
                }
            }

            else -> {
                // Here onResult runs before onToggle receives the stored key.
                val option = received as SettingOption
                (onResult as (SettingOption) -> Unit).invoke(option)
                (onToggle as (String, SettingOption) -> Unit).invoke(payload as String, option)
            }
        }
    }
}
