/*
 * Decides pro access from two remote feature switches, a manual activation setting, the stored
 * subscription type and the dash-mode state. The remaining methods are aliases of hasPremiumAccess
 * or isPlusUser.
 */
package app.featureflags

import android.content.Context
import app.pro.DashModeActiveState
import settings.AppSettings
import app.settings.RemoteFeatures
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class FeatureAccessChecker {

    /**
     * runBlocking blocks the calling thread until the suspend check returns.
     */
    fun isDashModeActive(context: Context): Boolean = runBlocking(EmptyCoroutineContext) {
        DashModeActiveState(context).isDashModeActive()
    }

    /**
     * Access is granted whenever either remote switch is on. Otherwise only manual activation, a
     * plus user or active dash mode grants it.
     */
    fun hasPremiumAccess(context: Context): Boolean {
        if (!RemoteFeatures.isEnabled(context, RemoteFeatures.proSubscription) &&
            !RemoteFeatures.isEnabled(context, RemoteFeatures.proTrial)
        ) {
            if (!AppSettings.proActivatedManually.getBoolean(context) && !isPlusUser(context) && !isDashModeActive(context)) {
                return false
            }
        }
        return true
    }

    /** The name most callers check pro access under: [hasPremiumAccess]. */
    fun isAccessGranted(context: Context): Boolean = hasPremiumAccess(context)

    fun hasAccess(context: Context): Boolean = hasPremiumAccess(context)

    fun isPlusPlanActive(context: Context): Boolean = isPlusUser(context)

    fun isPlusUser(context: Context): Boolean =
        AppSettings.subscriptionType.getString(context) == "plus" || isDashModeActive(context)
}
