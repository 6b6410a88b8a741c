package app.settings.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import nl.talririx.views.settings.SettingsEditTextLayout

/**
 * A tap on the row opens its edit field: the overlay that covers the field is hidden and the field
 * takes the focus with the keyboard. [stopEditing] closes it again.
 */
class EditClickListener(
    private val layout: SettingsEditTextLayout,
    private val main: View,
    private val overlay: View,
) : View.OnClickListener {

    override fun onClick(v: View) {
        overlay.visibility = View.GONE
        layout.inputField.requestFocus()
        (main.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(layout.inputField, InputMethodManager.SHOW_IMPLICIT)
    }

    fun stopEditing() {
        (main.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(layout.inputField.windowToken, 0)
        layout.inputField.clearFocus()
        overlay.visibility = View.VISIBLE
    }
}
