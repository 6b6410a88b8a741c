/*
 * Forwards the inverse of each distinct value of the Boolean state to the callback until the
 * collecting coroutine is cancelled.
 */
package subscription

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun SelectionStateCollector(selectedState: MutableState<Boolean>, onSelectedChange: (Boolean) -> Unit) {
    snapshotFlow { selectedState.value }.collect { isSelected ->
        onSelectedChange(!isSelected)
    }
}
