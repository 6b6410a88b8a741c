package nl.talririx.earlywarning.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.ui.EarlyWarningAlertActivity

/** Shows an early warning, full screen while the app is in front or as a notification. */
object EarlyWarningUtils {

    /** Opens the alert for [notification], over a screenshot of [activity] when one is given. */
    fun startEarlyWarningAlertActivity(activity: Activity?, context: Context, notification: EarlyWarningNotification) {
        val tookScreenshot = EarlyWarningScreenshotUtils.takeScreenshot(activity)
        context.startActivity(
            Intent(context, EarlyWarningAlertActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EarlyWarningAlertActivity.EXTRA_EARLYWARNING_NOTIFICATION, notification)
                .putExtra(EarlyWarningAlertActivity.EXTRA_TOOK_SCREENSHOT, tookScreenshot)
        )
    }

    fun showNotification(context: Context, notification: EarlyWarningNotification, channelId: String) =
        EarlyWarningNotificationManagerUtils.sendNotification(context, notification, channelId)
}
