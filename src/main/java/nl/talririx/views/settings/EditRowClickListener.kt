package nl.talririx.views.settings

import android.view.View
import app.notification.SoftInputHelper

/**
 * A tap on a settings row holding a text field (kind 0: SettingsEditTextWithoutButtonLayout)
 * moves focus into its field and opens the keyboard, as a tap on the row's title moves the focus.
 */
class EditRowClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            val field = (target as SettingsEditTextWithoutButtonLayout).editTextView
            field.requestFocus()
            SoftInputHelper.showKeyboard(field)
        }
    }
}
