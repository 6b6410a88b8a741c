package app.notification

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import app.lambdas.AppLambdaDispatcher
import nl.talririx.R
import nl.talririx.managers.ble.DispatchingFunction

class CustomTabsHelper {

    companion object {

        /**
         * Open a link in a custom tab, but also open the link in a default browser window if needed
         * @param session Optional custom tabs session
         */
        @JvmStatic
        fun openCustomTab(context: Context, session: CustomTabsSession?, url: Uri) {
            // A plain VIEW intent is used only when no session was given and no installed package
            // offers the Custom Tabs service. A non-null session always takes the Custom Tabs
            // path.
            if (session == null && !isCustomTabsAvailable(context)) {
                context.startActivity(Intent(Intent.ACTION_VIEW, url))
                return
            }

            val intentBuilder = if (session != null) {
                CustomTabsIntent.Builder(session)
            } else {
                CustomTabsIntent.Builder()
            }

            // Apply the app's toolbar color
            val colorParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.primaryColor))
                .build()
            intentBuilder.setDefaultColorSchemeParams(colorParams)

            intentBuilder
                .build()
                .also {
                    // SINGLE_TOP lets the target activity reuse its instance when it is already on
                    // top of the task, instead of stacking a second copy.
                    it.intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                .launchUrl(context, url)
        }

        /**
         * Open a link in a custom tab launch the url or fallback on default functionality if Custom Tabs are unavailable
         */
        @JvmStatic
        fun launchOrFallback(context: Context, url: Uri, onFallback: (Uri?) -> Any?, dispatcher: AppLambdaDispatcher?) {
            if (!isCustomTabsAvailable(context)) {
                onFallback(null)
                return
            }

            // This one wrapper around onFallback, url and dispatcher serves both the service
            // connection and the failed-bind path below.
            val onConnected = DispatchingFunction(onFallback, url, 1, dispatcher)
            // The bind targets CUSTOM_TAB_PACKAGE_NAME only, even when isCustomTabsAvailable
            // matched some other package. A false return means no connection will come, so
            // onConnected is invoked with null at once.
            CustomTabsClient.bindCustomTabsService(
                context,
                CUSTOM_TAB_PACKAGE_NAME,
                CustomTabsClientConnection(onConnected)
            ).also { isAvailable -> if (!isAvailable) onConnected.invoke(null) }
        }

        /**
         * Check if a custom tabs package is available on the device
         */
        @JvmStatic
        fun isCustomTabsAvailable(context: Context): Boolean {
            val packageManager = context.packageManager
            // This URL is only a probe to list apps that handle http VIEW intents. Its host is
            // never contacted.
            val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))

            //Get all apps that can handle VIEW intents.
            val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0)
            val packagesSupportingCustomTabs = mutableListOf<ResolveInfo>()

            for (resolvedActivityInfo in resolvedActivityList) {
                val serviceIntent = Intent()
                serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                serviceIntent.setPackage(resolvedActivityInfo.activityInfo.packageName)
                //Check if this package also resolves the Custom Tabs service.
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(resolvedActivityInfo)
                }
            }

            // True as soon as one package handles both the VIEW intent and the Custom Tabs
            // service. A device with no browser gives false.
            return packagesSupportingCustomTabs.isNotEmpty()
        }

    }

}

/**
 * The only package launchOrFallback binds to.
 */
private const val CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome"
