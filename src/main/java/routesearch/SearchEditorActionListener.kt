package routesearch

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import nl.talririx.controllers.fragments.route.RouteSearchFragment

/**
 * The search field's keyboard action on the route search screen: "search" or "done" hides the
 * keyboard and keeps the results on screen; other actions are left to the field.
 */
class SearchEditorActionListener(
    private val fragment: RouteSearchFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
        if (fragment.isAdded) fragment.zoomToSearchResults()
        return true
    }
}
