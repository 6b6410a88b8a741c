package app.settings.ui

import android.view.View
import nl.talririx.views.settings.SettingsEditTextLayout

/** Save: the typed text, with the row's suffix, becomes the shown value and editing ends. */
class SaveClickListener(
    private val layout: SettingsEditTextLayout,
    private val main: View,
    private val editClickListener: EditClickListener,
    private val overlay: View,
) : View.OnClickListener {

    override fun onClick(v: View) {
        layout.valueView.text = layout.inputField.text.toString() + (layout.suffix ?: "")
        editClickListener.stopEditing()
    }
}
