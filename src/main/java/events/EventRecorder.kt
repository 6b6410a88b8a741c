package events

import android.content.Context
import text.Analytics

/** The app was started automatically; [fmTwoConnected] tells whether an FM Two did it. */
data class AutoStartEvent(val fmTwoConnected: Boolean)

/** Records usage events in the app's event log. */
object EventRecorder {
    fun record(context: Context, event: AutoStartEvent) {
        Analytics.logEvent(context, "autostart detection - app started", "fm_two" to event.fmTwoConnected.toString())
    }
}
