/*
 * Watches a Boolean state through snapshotFlow, which emits the current value first and then each
 * change. It forwards every value to onChange unless proState is ProTypeStart. Collection never
 * completes on its own, so run suspends until its coroutine is cancelled.
 */
package app.pro.pricing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import nl.talririx.fmx.activities.pro.ProType

class PagerVisibilityCollector(
    private val visibleState: MutableState<Boolean>,
    private val proState: ProType,
    private val onChange: (Boolean) -> Unit,
) {
    suspend fun run() {
        val handler = VisibilityChangeHandler(proState = proState, onChange = onChange)
        snapshotFlow { visibleState.value }
            .collect { value ->
                handler.handle(visible = value)
            }
    }

    class VisibilityChangeHandler(
        private val proState: ProType,
        private val onChange: (Boolean) -> Unit,
    ) {
        fun handle(visible: Boolean) {
            if (proState !is ProType.ProTypeStart) {
                onChange.invoke(visible)
            }
        }
    }
}
