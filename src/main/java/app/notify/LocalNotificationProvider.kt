/*
 * Builds the Android notification for a scheduled local notification. Title and text are looked up
 * in the notification's per-language maps by the resolved app locale code, with English as the
 * fallback. The text also fills the expanded big-text style. A tap opens LauncherActivity with a
 * deep-link URI and campaign and tag extras through an immutable PendingIntent. The notification
 * then cancels itself.
 */
package app.notify

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.language.LanguageManager
import app.language.Language
import javax.inject.Inject
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.local_notifications.model.ScheduledNotification
import nl.talririx.local_notifications.provider.NotificationProvider

class LocalNotificationProvider @Inject constructor(val context: Context) : NotificationProvider {

  override fun getNotification(scheduledNotification: ScheduledNotification): Notification {
    val language = LanguageManager.resolveLocale(context).code()
    // This is null when the map holds neither the locale code nor English, and the description
    // lookup below works the same way.
    val title =
      scheduledNotification.title[language]
        ?: scheduledNotification.title[Language.ENGLISH.code()]
    val description =
      scheduledNotification.description[language]
        ?: scheduledNotification.description[Language.ENGLISH.code()]
    val noBuilder =
      NotificationCompat.Builder(context, "FMCore-Alerts")
        .setSmallIcon(R.drawable.ic_fm_notified)
        .setColor(ContextCompat.getColor(context, R.color.primaryColor))
        .setTicker(context.getString(R.string.app_name))
        .setContentTitle(title)
        .setContentText(description)
        .setStyle(NotificationCompat.BigTextStyle().bigText(description))
        .setPriority(Notification.PRIORITY_MAX)
        .setAutoCancel(true)

    val notifyIntent = Intent(context, LauncherActivity::class.java)
    notifyIntent.data = "talririx://${scheduledNotification.deeplink}".toUri()
    notifyIntent.putExtra("utm_campaign", scheduledNotification.campaign)
    notifyIntent.putExtra("notification_tag", scheduledNotification.tag)

    // Each scheduled notification's id hash is used as the request code, so notifications with
    // different hashes get separate PendingIntents. The system matches PendingIntents by request
    // code and intent, ignoring extras, so two notifications with equal hashes and the same
    // deeplink would share one, along with its earlier extras.
    val paIntent =
      PendingIntent.getActivity(
        context,
        scheduledNotification.id.hashCode(),
        notifyIntent,
        PendingIntent.FLAG_IMMUTABLE,
      )

    return noBuilder.setContentIntent(paIntent).build()
  }
}
