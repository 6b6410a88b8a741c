/*
 * Starts one of two actions on the stored context, chosen by mode: mode 0 hands a report to the
 * notification service, and any other mode opens the account profile page in a custom tab, using a
 * ChooserCallback as the fallback.
 */
package about

import app.account.AccountManager
import app.notification3.AppNotificationService
import android.content.Context
import android.net.Uri
import callbacks.ChooserCallback
import nl.talririx.fmcore.data.model.reports.GalbeZo
import app.notification.CustomTabsHelper

class OpenGalbeZoOrProfileAction(
    val context: Context,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        val localContext = this.context
        when (mode) {
            0 -> {
                // Mode 0 sends a default GalbeZo report through the notification service.
                AppNotificationService.FACTORY.getInstance(localContext)
                    .updateReport(GalbeZo(), true)
            }
            else -> {
                // A signed-in user with an access token gets the token placed in the profile path;
                // a missing user or a null token gives the tokenless profile address.
                val uriStr = AccountManager.getInstance(localContext).user?.accessToken
                    ?.let {
                        "https://account.example/token/$it/profile"
                    } ?: "https://account.example/profile"
                val uri = Uri.parse(uriStr)
                CustomTabsHelper.launchOrFallback(
                    localContext,
                    uri,
                    ChooserCallback(4, localContext, uri),
                    null
                )
            }
        }

    }
}
