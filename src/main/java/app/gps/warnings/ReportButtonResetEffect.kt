/*
 * After a three-second pause, flips finishedState while triggerState is true, and forces it to
 * false otherwise.
 */
package app.gps.warnings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

suspend fun ReportButtonResetEffect(triggerState: Boolean, finishedState: MutableState<Boolean>) {
    delay(3.seconds)
    // Repeated triggered calls therefore alternate false, true, false.
    finishedState.value = when (triggerState) {
        true -> when (finishedState.value) {
            false -> true
            true -> false
        }

        false -> false
    }
}
