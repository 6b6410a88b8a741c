/*
 * Maps lifecycle events to the confetti state. Create, start and resume set the state to the
 * stored list. Every other event, such as pause, stop or destroy, sets it to null, which hides the
 * confetti.
 */
package app.design.composables

import nl.dionsegijn.konfetti.core.Party
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ConfettiLifecycleListener(
    private val confettiItems: List<Party>,
    private val visibleState: MutableState<List<Party>?>
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_RESUME -> visibleState.value = confettiItems
            else -> visibleState.value = null
        }
    }
}
