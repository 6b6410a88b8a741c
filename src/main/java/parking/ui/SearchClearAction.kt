/*
 * Callback that resets the shared search text to an empty string.
 */
package parking.ui

import androidx.compose.runtime.MutableState

class SearchClearAction(
    private val searchText: MutableState<String>,
) : Function0<Unit> {
    override operator fun invoke() {
        searchText.value = ""
    }
}
