/*
 * The dialog's confirm action for the dashboard prompt. It saves dashboardTabPromptPending as
 * false and cancels the dialog. It then switches the activity to dashboardFragment and only after
 * that starts StartManager.
 */
package nl.talririx.controllers.activities.main

import kotlin.jvm.internal.Lambda
import settings.AppSettings
import qq.StartManager
import sf.StaticModeDialog

internal class ConfirmDashboardTab(private val mainActivity: MainDrawerActivity) :
    Lambda<Unit>(1), (StaticModeDialog) -> Unit {
    override operator fun invoke(dialog: StaticModeDialog) {
        AppSettings.dashboardTabPromptPending.save(mainActivity, false)
        dialog.cancel()
        mainActivity.setCurrentTab(mainActivity.dashboardFragment)
        StartManager.getInstance(mainActivity).start()
    }
}
