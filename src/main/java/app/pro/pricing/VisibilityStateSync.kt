/*
 * Copies the source flag into the target at launch and on every later change.
 */
package app.pro.pricing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Mirrors [sourceState] into [targetState] whenever the source value changes.
 */
@Composable
internal fun VisibilityStateSync(sourceState: MutableState<Boolean>, targetState: MutableState<Boolean>) {
    LaunchedEffect(sourceState) {
        // snapshotFlow emits the current value first, so the target is overwritten at once; equal
        // consecutive values are skipped.
        snapshotFlow { sourceState.value }.collectLatest { value ->
            targetState.value = value
        }
    }
}
