package app.composables.signaling

import kotlinx.coroutines.delay
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.fmx.views.SignalView

/** How long a full-screen signal stays before it closes itself. */
const val FULL_SCREEN_SIGNAL_MILLIS = 3000L

/**
 * FullScreenSignal's effect for each new signal: the view shows the signal, and after
 * [FULL_SCREEN_SIGNAL_MILLIS] the completion callback closes the full-screen signal.
 */
suspend fun signalEffect(signalView: SignalView, signal: SignalViewModel.SignalModel) {
    signalView.updateSignal(signal)
    delay(FULL_SCREEN_SIGNAL_MILLIS)
    signalView.onAnimationCompleted?.invoke()
}
