/*
 * Watches a search field and reacts only after the text has changed. It stores the new text in the
 * view model and starts SearchTextCoroutine in the view model's scope, so the work is tied to the
 * view model's lifecycle. The other two watcher callbacks do nothing.
 */
package app.pribetra.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import app.obvitra.SearchTextCoroutine
import kotlinx.coroutines.launch
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment

class SearchTextWatcher(val fragment: PribeTraListFragment) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val viewModel = fragment.viewModel
        // A null Editable becomes the string "null" through Kotlin's nullable toString.
        val searchText = s.toString()
        if (viewModel.searchText != searchText) {
            viewModel.searchText = searchText
        }

        // A coroutine is launched on every change, even when the stored text was already equal.
        viewModel.viewModelScope.launch(
            block = SearchTextCoroutine(viewModel)
        )
    }
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
