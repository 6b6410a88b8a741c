package searchfocus

import android.content.Context
import android.view.inputmethod.InputMethodManager
import nl.talririx.views.SearchLayout

/**
 * Posted when a search screen opens (kind 0, the only kind a caller creates): puts the focus in
 * [target]'s search field and opens the keyboard for it.
 */
class SearchFocusTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val editText = (target as SearchLayout).editText
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
