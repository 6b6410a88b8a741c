/*
 * The dialog's confirm action for the map prompt. It saves mapTabPromptPending as false and
 * cancels the dialog. It then switches the activity to mapFragment and lastly starts StartManager.
 */
package nl.talririx.controllers.activities.main

import kotlin.jvm.internal.Lambda
import settings.AppSettings
import qq.StartManager
import sf.StaticModeDialog

internal class ConfirmMapTab(private val mainActivity: MainDrawerActivity) :
    Lambda<Unit>(1), (StaticModeDialog) -> Unit {
    override operator fun invoke(dialog: StaticModeDialog) {
        AppSettings.mapTabPromptPending.save(mainActivity, false)
        dialog.cancel()
        mainActivity.setCurrentTab(mainActivity.mapFragment)
        StartManager.getInstance(mainActivity).start()
    }
}
