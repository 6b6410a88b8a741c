/*
 * Implements a lifecycle callback as a plain function type, so an instance can be passed wherever
 * a (LifecycleOwner, Lifecycle.Event) handler is expected.
 */
package features.bledevices.composables

import text.Analytics
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

// Logs an analytics event once the report screen is created.
class ReportScreenObserver(private val context: Context) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Every event other than ON_CREATE is ignored.
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Analytics.logEvent(context, "Speedalert_two_report_screen_opened")
            }
            else -> {}
        }
    }
}
