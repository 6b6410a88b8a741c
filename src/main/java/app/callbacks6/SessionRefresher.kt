package app.callbacks6

import android.content.DialogInterface
import nl.talririx.views.SelectCountryWithEditTextView

/** The country sheet was cancelled: the country stays, and the text field takes the focus back (the sheet hid the keyboard). */
class SessionRefresher(private val view: SelectCountryWithEditTextView) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        view.editText.requestFocus()
    }
}
