package app.callbacks

import android.app.Dialog
import nl.talririx.views.nightmode.NightmodeFMTextInput

/**
 * A choice made in a dialog. Kind 2: the country picked in the phone input's country sheet
 * (SheetLambda kind 0) becomes the input's country, and the sheet closes.
 */
class DialogCallback(private val kind: Int, private val target: Any, private val dialog: Dialog) : (Int) -> Unit {
    override fun invoke(value: Int) {
        if (kind == 2) {
            (target as NightmodeFMTextInput).setCountryCode(value)
            dialog.dismiss()
        }
    }
}
