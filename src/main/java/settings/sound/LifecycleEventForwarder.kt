/*
 * Adapts an event-only callback to an (owner, event) function, dropping the owner and forwarding
 * only the event.
 */
package settings.sound

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LifecycleEventForwarder(
    private val onEvent: (Lifecycle.Event) -> Unit
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        onEvent(event)
    }
}
