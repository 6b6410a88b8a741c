package app.callbacks6

import android.app.Dialog
import nl.talririx.views.SelectCountryWithEditTextView

/**
 * A country picked in a country sheet (MultiActionClickListener kind 0): kind 0 makes it the
 * picker's selected country (flag, callback and button follow) and closes the sheet.
 */
class CountryPickedHandler(private val kind: Int, private val target: Any, private val dialog: Dialog) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (kind == 0) {
            (target as SelectCountryWithEditTextView).selectedCountry = code
            dialog.dismiss()
        }
    }
}
