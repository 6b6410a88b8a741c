package app.settings.ui

import android.view.View

/** When the edit field loses the focus, the row leaves its edit state. */
class EditFocusListener(
    private val main: View,
    private val editClickListener: EditClickListener,
    private val overlay: View,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus && overlay.visibility != View.VISIBLE) {
            editClickListener.stopEditing()
        }
    }
}
