package platform

import android.content.Context
import app.contracts.AppConfig
import app.services.ServiceLocator
import text.Analytics

/**
 * The app's configuration and analytics in the forms the C-ITS service's logger calls them.
 */

/** The configuration the service locator holds. */
val configurationManager: AppConfig
    get() = ServiceLocator.getConfigurationManager()

/**
 * Session ids and vehicle positions may be written to the logs of a debug build only.
 */
fun AppConfig.isSensitiveLoggingAllowed(context: Context): Boolean = isDebugBuild()

/** Tracks an analytics event with its parameters. */
fun Context.trackEvent(name: String, params: Map<String, Any?>) = Analytics.trackEvent(this, name, params)
