/*
 * Runs forever, once every two seconds flipping toggleState and switching the label between
 * distance-to-start and delay. It stops only when its coroutine is cancelled during the delay.
 */
package app.daltario

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import nl.talririx.fmcore.service.lookahead.model.EventAhead
import kotlin.time.Duration.Companion.seconds

class LabelToggleJob(
    private val toggleState: MutableState<Boolean>,
    private val labelText: MutableState<String>,
    private val ahead: EventAhead
) {

    suspend fun run() {
        while (true) {
            delay(2.seconds)
            val newState = !toggleState.value
            toggleState.value = newState
            // The ahead event must be an EventAhead.Report, or the cast throws. A null delay shows
            // as an empty label.
            val label = if (toggleState.value) (ahead as EventAhead.Report).metadata.formattedDistanceToStart else (ahead as EventAhead.Report).metadata.formattedDelay ?: ""
            labelText.value = label
        }
    }
}
