/*
 * Routes a two-argument callback by kind: the lifecycle branch records a screen view when it
 * receives ON_CREATE. The speech branch acts only when its flag argument is true: it starts
 * recognition, reports the start, and launches a main-dispatcher timeout whose job it keeps on the
 * manager.
 */
package nightmode.settings

import text.Analytics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import speech.ListeningTimeout
import speech.SpeechToTextManager

// kind 0 logs the night mode screen on ON_CREATE; any other kind starts speech recognition
class NightModeObserver(
    val target: Any,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException for any other argument type, even though the
                // owner is not used after this line.
                first as LifecycleOwner
                val event = second as Lifecycle.Event
                when (event) {
                    Lifecycle.Event.ON_CREATE -> Analytics.trackScreen((target as NightModeViewModel).application, "settings_night_mode_screen")
                    else -> Unit
                }
            }
            else -> {
                first as String
                val booleanValue = second as Boolean
                if (booleanValue) {
                    val speechManager = target as SpeechToTextManager
                    speechManager.recognizer.startListening(speechManager.intent)
                    val started = true
                    // The callback receives true only after startListening has returned.
                    speechManager.resultCallback.invoke(started)
                    val timeout = ListeningTimeout(speechManager)
                    // The new job overwrites whatever job timeoutJob already held.
                    speechManager.timeoutJob = CoroutineLauncher.launch(Dispatchers.Main) { timeout.awaitAndRelease() }
                }
            }
        }
    }
}
