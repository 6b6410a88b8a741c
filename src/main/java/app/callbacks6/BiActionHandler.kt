/*
 * Adapts a two-argument callback to one of two stored actions, chosen by kind. Kind 0 reads p1 as
 * the entered text and returns the Boolean from the pair's second function, which gets that text
 * and the country selected in the source view. Any other kind reads p2 as the alert signal type
 * and calls the three-argument action with the state's screen and false.
 */
package app.callbacks6

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import nl.talririx.views.SelectCountryWithEditTextView
import settings.warnings.WarningsSettingsViewModel

class BiActionHandler(private val kind: Int, private val action: Any, private val source: Any) :
    (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val text = p1 as String
                (action as Pair<*, (String, Int) -> Boolean>).second.invoke(
                    text,
                    (source as SelectCountryWithEditTextView).selectedCountry
                )
            }

            else -> {
                // p1 is ignored in this branch.
                val types = p2 as AlertSignalTypes
                (action as (SignalScreens, Boolean, AlertSignalTypes) -> Unit).invoke(
                    (source as WarningsSettingsViewModel.BasicWarningUIState).screen, false,
                    types
                )
            }
        }
    }
}
