/*
 * Switches the main activity to its dashboard tab. While the stored tabOptInWarning setting is
 * true, it first shows a confirmation dialog, and that dialog's callback clears the setting,
 * closes the dialog, shows the tab and starts the ServiceController.
 */
package nl.talririx.controllers.activities.main

import android.view.View
import app.common.core.runtime.control.ServiceController
import app.common.settings.AppConfig
import app.common.ui.dialog.confirm.ConfirmationDialog
import nl.talririx.R

class DashboardTabClickListener(private val activity: MainDrawerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppConfig.tabOptInWarning.get(activity)) {
            ConfirmationDialog(activity,
                activity.getString(R.string.fm_warning),
                activity.getString(R.string.fm_opt_in_dashboard_message),
                false,
                activity.getString(R.string.fm_btn_alert_ok_default_title),
                activity.getString(R.string.fm_btn_alert_cancel_default_title),
                {
                    // The setting is cleared first, so every later click on this tab or the map
                    // tab goes straight to the else branch.
                    AppConfig.tabOptInWarning.set(activity, false)
                    it.cancel()
                    activity.setCurrentTab(activity.dashboardFragment)
                    ServiceController.getInstance(activity).start()
                }
            ).show()
        } else {
            activity.setCurrentTab(activity.dashboardFragment)
        }
    }

}
