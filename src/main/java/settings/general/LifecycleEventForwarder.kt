package settings.general

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import speech.SpeechToTextManager

/**
 * Adapts a two-argument lifecycle callback to a target that only needs the event; the owner is
 * dropped.
 */
private class LifecycleEventForwarder(
    private val target: (Lifecycle.Event) -> Unit,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") source: LifecycleOwner,
        event: Lifecycle.Event,
    ) = target(event)
}

class SpeechResultForwarder(
    private val manager: SpeechToTextManager,
) : (Boolean, String) -> Unit {
    override fun invoke(
        success: Boolean,
        @Suppress("UNUSED_PARAMETER") text: String,
    ) {
        // manager.text is read before the reset, which still runs before onResult.
        val recognized = manager.text
        manager.reset()
        // Forwards the manager's own text, not the one passed in.
        manager.onResult(success, recognized)
    }
}
