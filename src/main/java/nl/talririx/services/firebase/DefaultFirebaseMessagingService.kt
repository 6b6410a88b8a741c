/*
 * Handles Firebase Cloud Messaging. onNewToken only sets a stored flag on an IO scope and sends
 * nothing itself. onMessageReceived takes the title and body from the notification part first,
 * then from the data keys "title" and "message", and builds a notification whose tap opens
 * LauncherActivity. The message id's hash is both the notification id and the pending intent's
 * request code. A repeated id therefore replaces its earlier notification, while messages with
 * other ids stand side by side.
 */
package nl.talririx.services.firebase

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.preferences.PreferencesRepository
import app.preferences2.dataStore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity

/**
 * Push messages and tokens. A new token is marked for registration, which the next start of the
 * app sends to the server (UserAccountLaunchTask); a message is shown as a notification that
 * opens the app, at its deep link when it has one.
 */
class DefaultFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * SupervisorJob keeps one failed save from cancelling the scope, so later token saves still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLogger.logWithLabel("DefaultFirebaseMessagingService", "New push token")
        scope.launch {
            PreferencesRepository(applicationContext.dataStore).resetFirebaseToken.save(true)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val title = message.notification?.title ?: message.data["title"] ?: getString(R.string.app_name)
        // A message with no body in either place is dropped; the title falls back to the app name,
        // but the body has no fallback.
        val body = message.notification?.body ?: message.data["message"] ?: return
        val intent = Intent(this, LauncherActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            message.data["deeplink"]?.let { data = "talririx://$it".toUri() }
        }
        val notification = NotificationCompat.Builder(this, "FMCore-Alerts")
            .setSmallIcon(R.drawable.ic_fm_notified)
            .setColor(ContextCompat.getColor(this, R.color.primaryColor))
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(this, message.messageId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
            )
            .build()
        try {
            // Without notification permission notify may throw SecurityException; the error is
            // only logged and the message is not shown.
            NotificationManagerCompat.from(this).notify(message.messageId.hashCode(), notification)
        } catch (e: SecurityException) {
            AppLogger.logWithLabel("DefaultFirebaseMessagingService", "Notifications not permitted: $e")
        }
    }
}
