/*
 * Starts the Play in-app update flow in flexible mode, but only when an update is available and
 * flexible updates are allowed for it. Its manager comes from AppUpdateManagerWrapper, and the
 * companion hands out instances through SingletonHolder.
 */
package updates

import android.app.Activity
import android.content.Context
import app.singleton.SingletonHolder
import app.update.AppUpdateManagerWrapper
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Offers a flexible in-app update when the store has a newer version. The update flow's result
 * comes back to the activity under [REQUEST_CODE].
 */
class AppUpdateChecker(context: Context) {

    val appUpdateManager: AppUpdateManager = AppUpdateManagerWrapper.getInstance(context).manager

    fun handleAppUpdateInfo(appUpdateInfo: AppUpdateInfo, activity: Activity) {
        // Both checks must hold: no update, or an update whose info forbids the flexible type,
        // starts nothing.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                activity,
                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                REQUEST_CODE
            )
        }
    }

    companion object : SingletonHolder<AppUpdateChecker>(::AppUpdateChecker) {
        /**
         * The activity gets the flow's outcome back under this code, so it must differ from the
         * activity's other request codes.
         */
        const val REQUEST_CODE = 10293
    }
}
