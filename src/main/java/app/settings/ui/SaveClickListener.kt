package app.settings.ui

import android.view.View
import nl.talririx.views.settings.SettingsEditTextLayout

/**
 * Save: the row's listener (if any) stores the typed text; once stored, the text with the row's
 * suffix becomes the shown value. Editing ends either way.
 */
class SaveClickListener(
    private val layout: SettingsEditTextLayout,
    private val main: View,
    private val editClickListener: EditClickListener,
    private val overlay: View,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val text = layout.inputField.text.toString()
        if (layout.onValueChangedListener?.onValueChanged(text) != false) {
            layout.valueView.text = text + (layout.suffix ?: "")
        }
        editClickListener.stopEditing()
    }
}
