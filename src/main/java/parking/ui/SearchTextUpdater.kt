/*
 * Callback that writes each string it receives into the shared search text.
 */
package parking.ui

import androidx.compose.runtime.MutableState

class SearchTextUpdater(
    private val searchText: MutableState<String>,
) : Function1<String, Unit> {
    override operator fun invoke(s: String) {
        searchText.value = s
    }
}
