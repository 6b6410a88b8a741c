/*
 * Function object that writes each new text into the shared string state.
 */
package parking.ui

import androidx.compose.runtime.MutableState

class SearchTextUpdater2(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
