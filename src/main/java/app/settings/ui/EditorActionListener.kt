package app.settings.ui

import android.view.KeyEvent
import android.view.View
import android.widget.TextView

/** The keyboard's action key saves, as the save button does. */
class EditorActionListener(private val saveButton: View) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean = saveButton.performClick()
}
