package settings.alerts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import text.Analytics

/**
 * LifecycleEventObserver for the settings alerts screen that will send the analytics and
 * refresh the state based on the events that trigger
 *
 * @property tracker [AlertsViewModel] instance
 */
class SettingsAlertsLifecycleObserver(
    val tracker: AlertsViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Tracked only on ON_CREATE, so returning to the screen is not counted again.
            Lifecycle.Event.ON_CREATE -> Analytics.trackScreen(
                tracker.context,
                eventName = "settings_alerts_screen"
            )

            Lifecycle.Event.ON_RESUME -> {
                // Runs on every resume, so the state is reloaded each time the screen returns to
                // the foreground.
                tracker.refresh()
            }

            else -> {}
        }
    }
}
