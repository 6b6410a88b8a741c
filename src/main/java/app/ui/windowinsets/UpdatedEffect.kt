/*
 * Provides a composable effect keyed on a trip history device type. It skips the first launch and
 * runs the block on each later key change.
 */
package app.ui.windowinsets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import nl.talririx.features.talvera.model.TripHistoryDeviceType

/**
 * Runs [block] whenever [type] changes, but not on the first composition.
 */
@Composable
fun UpdatedEffect(
    type: TripHistoryDeviceType?,
    block: suspend CoroutineScope.() -> Unit
) {
    // Remembered, so it survives recomposition but resets when the caller leaves and re-enters
    // composition, which skips one more run.
    val isFirstUpdateComplete = remember { mutableStateOf(false) }

    // A key change cancels the running coroutine and starts a new one; for example, null then A
    // then B sets the flag and then runs block twice.
    LaunchedEffect(type) {
        if (isFirstUpdateComplete.value) {
            block()
        } else {
            isFirstUpdateComplete.value = true
        }
    }
}
