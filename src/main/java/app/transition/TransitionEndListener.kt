/*
 * Adapts a no-argument lambda into an androidx transition listener that runs it only when a
 * transition ends, ignoring its result and the other callbacks.
 */
package app.transition

import androidx.compose.runtime.internal.StabilityInferred
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import app.drararex.main.TalveRaDeferredAction

@StabilityInferred(parameters = 1)
class TransitionEndListener(
    private val onEnd: () -> Any?) : TransitionListenerAdapter() {

    override fun onTransitionEnd(transition: Transition) {
        onEnd.invoke()
    }

}
