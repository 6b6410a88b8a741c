/*
 * Handles the map tab with the same opt-in flow. While tabOptInWarning is true, a click shows a
 * confirmation dialog whose callback clears the setting, closes the dialog, switches to
 * mapFragment and starts the ServiceController; otherwise the tab switches directly. The setting
 * is shared with the dashboard listener, so confirming on either tab turns the warning off for
 * both.
 */
package nl.talririx.controllers.activities.main

import android.view.View
import app.common.core.runtime.control.ServiceController
import app.common.settings.AppConfig
import app.common.ui.dialog.confirm.ConfirmationDialog
import nl.talririx.R

class MapTabClickListener(private val activity: MainDrawerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppConfig.tabOptInWarning.get(activity)) {
            ConfirmationDialog(activity,
                activity.getString(R.string.fm_warning),
                activity.getString(R.string.fm_opt_in_map_message),
                false,
                activity.getString(R.string.fm_btn_alert_ok_default_title),
                activity.getString(R.string.fm_btn_alert_cancel_default_title),
                {
                    AppConfig.tabOptInWarning.set(activity, false)
                    it.cancel()
                    activity.setCurrentTab(activity.mapFragment)
                    ServiceController.getInstance(activity).start()
                }
            ).show()
        } else {
            activity.setCurrentTab(activity.mapFragment)
        }
    }
}
