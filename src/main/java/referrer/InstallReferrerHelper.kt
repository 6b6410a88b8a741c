package referrer

import android.content.Context
import app.launcher.referrer.InstallReferrerSuspendLambda
import nl.talririx.controllers.activities.launcher.LauncherActivity
import referral.ReferrerClient

/**
 * Asks the Play Store once for the referrer the app was installed from; InstallReferrerResultHandler
 * stores the campaign and marks the referrer as fetched.
 */
class InstallReferrerHelper(context: Context) {
    private val referrerClient = ReferrerClient(context)

    suspend fun fetchReferrer(activity: LauncherActivity) {
        InstallReferrerSuspendLambda(activity, referrerClient, null).invokeSuspend(Unit)
    }
}
