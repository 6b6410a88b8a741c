/*
 * Function object that empties a shared search text state when invoked.
 */
package parking.ui

import androidx.compose.runtime.MutableState

class ClearSearchTextFunction(
    private val searchText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        searchText.value = ""
    }
}
