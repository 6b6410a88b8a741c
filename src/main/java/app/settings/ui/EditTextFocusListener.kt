package app.settings.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import nl.talririx.views.settings.SettingsEditTextWithoutButtonLayout

/** The field shows the keyboard, with the cursor at the end, while it has the focus, and hides it after. */
class EditTextFocusListener(
    private val editText: EditText,
    private val context: Context,
    private val layout: SettingsEditTextWithoutButtonLayout,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val keyboard = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (hasFocus) {
            editText.setSelection(editText.text.length)
            keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            keyboard.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }
}
