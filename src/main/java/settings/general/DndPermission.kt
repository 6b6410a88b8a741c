package settings.general

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/** Opens the system page where the app gets do-not-disturb access, while it does not have it. */
fun onClickPermission(activity: Activity, userConsent: Boolean) {
    if (!userConsent) activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
}
