/*
 * Builds a user-agent string in a fixed format from the analytics tracker code, the app version
 * name and code, the device model, the Android release and the SDK level.
 */
package app.core

import android.os.Build
import app.services.ServiceLocator

object UserAgents {

    @JvmStatic fun userAgent(versionCode: Int, versionName: String): String =
        String.format(
            "%s/%s(%s) (%s; Android %s(%s))",
            ServiceLocator.getConfigurationManager().getAnalyticsTracker().code, versionName, versionCode, Build.MODEL,
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT
        )

}
