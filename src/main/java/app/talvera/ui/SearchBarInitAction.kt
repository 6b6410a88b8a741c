/*
 * After a 600 ms delay, focuses the destination sheet's search field and opens the soft keyboard.
 * It then attaches a text listener that sends every change to DispatchingCallback kind 0.
 */
package app.talvera.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.delay
import app.binding.SearchListBinding
import clickspan.TextChangeListener

internal class SearchBarInitAction(private val fragment: DestinationBottomSheet)  {

    suspend fun run() {
        delay(600)
        // binding!! throws if the binding is null when the delay ends.
        val searchBar = (fragment.binding!! as SearchListBinding).searchBar
        val listener = TextChangeListener(DispatchingCallback(fragment, 0))
        val editText = searchBar.editText
        // Focus the search field and open the keyboard
        editText.requestFocus()
        val systemService = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        (systemService as InputMethodManager).showSoftInput(editText, 0)
        editText.addTextChangedListener(listener)
    }
}
