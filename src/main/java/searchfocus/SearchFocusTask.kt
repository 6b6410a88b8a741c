package searchfocus

import app.notification.SoftInputHelper
import nl.talririx.views.SearchLayout

/**
 * Posted when a search screen opens (kind 0, the only kind a caller creates): puts the focus in
 * [target]'s search field and opens the keyboard for it.
 */
class SearchFocusTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        SoftInputHelper.showKeyboard((target as SearchLayout).editText)
    }
}
