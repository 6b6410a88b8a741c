package listeners

import android.view.View
import android.view.KeyEvent
import android.widget.TextView

/** On the keyboard's action key, moves the focus to next; kind is the order of the field (unused). */
class EditorActionListener(private val next: View, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean = next.requestFocus()
}
