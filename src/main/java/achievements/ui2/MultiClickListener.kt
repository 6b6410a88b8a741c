/*
 * Handles clicks for three screens, with the action chosen by mode, casting target and extra to
 * the types that mode needs. Mode 0 opens a reset choice dialog for the achievement fragment. Mode
 * 1 refreshes the main view model and closes a popup. Any other mode opens this app's system
 * settings page and shows a banner about the Bluetooth permission.
 */
package achievements.ui2

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow
import text.Analytics
import app.ui.components.Banner
import app.dialogs6.ConfirmationDialog
import nl.talririx.R
import nl.talririx.controllers.fragments.achievements.AchievementFragment
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingPermissionFragment
import nl.talririx.fmx.activities.main.MainActivity

class MultiClickListener(
    val target: KeyEvent.Callback, val extra: Any?, val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The dialog is built with the target view's context.
                val context = (target as View).context
                (extra as AchievementFragment).apply {
                    // The first two buttons each cancel the dialog and then reset sprint or top
                    // speed, and call updateUI when the reset's callback runs. The third button
                    // does nothing.
                    ConfirmationDialog(
                        context,
                        getString(R.string.reset),
                        getString(R.string.reset_choice),
                        true,
                        getString(R.string.reset_sprint),
                        getString(R.string.reset_topspeed),
                        getString(R.string.action_cancel),
                        { it.cancel(); resetSprint { updateUI() } },
                        { it.cancel(); resetTopSpeed { updateUI() } },
                        {
                        }).show()

                    // The event is logged with the fragment's own context
                    this.context?.let {
                        Analytics.logEvent(it, "tap_driving_statistics", emptyMap())
                    }
                }
            }
            1 -> {
                (target as MainActivity).mainViewModel.refresh()
                (extra as PopupWindow).dismiss()
            }
            else -> {
                val view = target as View
                // The package URI is built from the view's package name, so the settings page
                // shown is the one for this app.
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + view.context.packageName)
                )
                (extra as TalririxDevicePairingPermissionFragment).activity?.startActivityForResult(
                    intent, 1337
                )
                // The banner shows at once. It does not wait for the settings screen, whose result
                // returns to the activity with request code 1337.
                Banner.getInstance(view.context).show(
                    Banner.Message(
                        extra.getString(R.string.bluetooth_permission_toast),
                        Banner.Duration.LONG
                    )
                )
            }
        }
    }
}
