/*
 * Forwards lifecycle events to whichever callback a Compose State currently holds.
 */
package app.design.composables

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleEventHandler(
    private val state: State<(LifecycleOwner, Lifecycle.Event) -> Unit>
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Read at event time, so the latest callback runs without re-registering the observer.
        state.value(owner, event)
    }
}
