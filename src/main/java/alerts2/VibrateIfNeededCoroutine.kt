/*
 * Asks the notification service to vibrate if needed, unless AlertManagerFM reports alerting
 * enabled.
 */
package alerts2

import android.content.Context

import app.notification3.AppNotificationService

suspend fun vibrateIfNeededCoroutine(context: Context) {
    if (AlertManagerFM.isAlertingEnabled(context)) {
        return
    }
    AppNotificationService.getInstance(context).vibrateIfNeeded()
}
