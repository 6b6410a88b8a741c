package nv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import dialogs.StyledAlertDialogBuilder
import nl.talririx.R
import settings.AppSettings

/** The permission prompts of the main screen: battery optimization and background location. */
object PermissionDialogs {

    /**
     * Asks to exempt the app from battery optimization, which autostart needs; "settings" opens
     * the system request. "Not now" stops the prompt until the setting is turned on again.
     */
    @JvmStatic
    fun showBatteryOptimizationDialog(activity: Context, cancelable: Boolean) {
        StyledAlertDialogBuilder(activity)
            .setTitle(R.string.disable_battery_optimization_notification_title)
            .setMessage(R.string.disable_battery_optimization_notification_content)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.menu_settings) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${activity.packageName}"))
                )
            }
            .setNegativeButton(R.string.not_now) { _, _ ->
                AppSettings.BATTERY_OPTIMIZATION_PROMPT.setEnabled(activity, false)
            }
            .show()
    }

    /**
     * Asks for background location; it is granted on the app's system settings page. After a
     * permission was found invalid the dialog cannot be cancelled by tapping outside it.
     */
    @JvmStatic
    fun showBackgroundLocationDialog(permissionInvalid: Boolean, activity: Activity) {
        StyledAlertDialogBuilder(activity)
            .setTitle(R.string.choose_location_permission)
            .setMessage(R.string.check_location_permission)
            .setCancelable(!permissionInvalid)
            .setPositiveButton(R.string.menu_settings) { _, _ ->
                AppSettings.SHOW_LOCATION_PERMISSION_DIALOG.setEnabled(activity, false)
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}"))
                )
            }
            .setNegativeButton(R.string.not_now) { _, _ ->
                AppSettings.SHOW_LOCATION_PERMISSION_DIALOG.setEnabled(activity, false)
            }
            .show()
    }
}
