package settings.advanced

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ui2.findActivity

/**
 * A lifecycle event callback that checks for notification access when the `ON_RESUME` lifecycle event occurs.
 *
 * This class is intended to be used with Android's `LifecycleOwner` to perform certain actions when the app resumes, specifically
 * checking and updating the state related to notification listener access.
 *
 * @property context The context used to interact with settings and perform necessary actions.
 * @property blockerState The state object that stores information about the notification blocker, allowing the app to react to
 * notification access changes.
 */
class NotificationAccessObserver(
    private val context: Context,
    private val blockerState: DoNotDisturbSettingsViewModel,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    /**
     * Callback method that gets triggered on lifecycle events (such as `ON_RESUME`).
     *
     * When the lifecycle event is `ON_RESUME`, it checks whether the notification access for the app is enabled
     * and updates the state accordingly.
     *
     * @param source The [LifecycleOwner] that emits the lifecycle event.
     * @param event The lifecycle event that occurred.
     */
    override fun invoke(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            // If the context has no Activity, nothing is written and the blocker state keeps its
            // previous value.
            Lifecycle.Event.ON_RESUME ->
                context.findActivity()?.let {
                    val enabledListeners =
                        Settings.Secure.getString(
                            it.contentResolver,
                            "enabled_notification_listeners",
                        )
                    // The setting is null when no listener is enabled, and orEmpty turns that into
                    // false. The check is a substring match on the "package/class" component of
                    // the blocker service.
                    val isNotificationServiceEnabled =
                        enabledListeners.orEmpty().contains(
                            "${it.packageName}/nl.talririx.services.socialmediablocker.SocialMediaBlockerService",
                        )
                    // This is written on every resume, so access granted or revoked in system
                    // settings while the app was paused is picked up.
                    blockerState.isEnabledState.value = isNotificationServiceEnabled
                }
            else -> {}
        }
    }
}
