package app.devenv

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.preference.PreferenceManager
import app.cits3.CitsServiceImpl
import app.contracts.Marker2 as Marker
import app.core.UserAgents
import app.notification.PreferenceKeys
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import app.services.ServiceLocator
import app.util.CitsUrlUtils
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import nl.talririx.R

/**
 * A collection of functions to determine which URL's the app should use from its current context.
 */
object AppUrlProvider : Marker {
    /** Build switch: when true, debug builds too ask the production look-ahead server (LookAheadApi). */
    const val LOOK_AHEAD_PROD: Boolean = false

    fun getLoginUrl(context: Context): String {
        return if (context.isDebug) {
            context.getString(R.string.url_login_dev)
        } else {
            context.getString(R.string.url_login_prod)
        }
    }

    @JvmStatic
    fun getFcdUrl(context: Context, fcdType: String): String {
        return if (context.isDebug) {
            // In debug the "dev" value is formatted in, then every "-" in the whole resulting URL
            // becomes ".", including dashes in the fixed part of the string.
            context.getString(R.string.url_fcd_specific, "dev").replace("-", ".")
        } else {
            context.getString(R.string.url_fcd_specific, fcdType)
        }
    }

    @JvmStatic
    val Context.isDebug: Boolean
        get() {
            // The developer URL switch wins; otherwise the stored debug mode flag decides.
            if (PreferenceKeys.appUrlDevMode.getBoolean(this)) {
                return true
            }
            val context = this
            // runBlocking holds the calling thread until the DataStore read finishes. This happens
            // on every isDebug read when the dev URL switch is off.
            return runBlocking(EmptyCoroutineContext) {
                Preference(
                    PreferenceStore.getDataStore(context),
                    booleanPreferencesKey("pref_debug_mode_enabled"),
                    false
                ).read()
            }
        }

    /** The debug switch as the callers of ServiceLocator.getFeatureFlags() read it. */
    @JvmName("isDebugFor")
    fun isDebug(context: Context): Boolean = context.isDebug

    /**
     * The address that the base-URL setting [key] of one server names in place of the server's own
     * (a test points it at this machine), or null while it is unset or empty. Each server keeps its
     * own key: reports [REPORTS_BASE_URL], road info [ROAD_INFO_BASE_URL], routing, route guidance, parking, trip history.
     */
    @JvmStatic
    fun getBaseUrlSetting(context: Context, key: String): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)?.takeIf { it.isNotEmpty() }

    /** The preference that, when set, replaces the reports server's address (reports and their ratings). */
    const val REPORTS_BASE_URL = "reports_base_url"

    fun getReportsUrl(context: Context): String {
        getBaseUrlSetting(context, REPORTS_BASE_URL)?.let { return it }
        return if (context.isDebug) {
            context.getString(R.string.url_reports_test)
        } else {
            val session = ServiceLocator.getStorage(context).baseUrl
            // The acceptance or production choice follows the stored CITS base URL, and is only
            // checked when debug is off.
            if (CitsUrlUtils.isAcceptanceUrl(session)) {
                context.getString(R.string.url_reports_acc)
            } else {
                context.getString(R.string.url_reports_prod)
            }
        }
    }

    /** The preference that, when set, replaces the road info and max speed server's address. */
    const val ROAD_INFO_BASE_URL = "road_info_base_url"

    fun getRoadAndMaxSpeedUrl(context: Context, trucks: String): String {
        getBaseUrlSetting(context, ROAD_INFO_BASE_URL)?.let { return "$it/$trucks/" }
        // A production base URL selects url_road_and_max_speed. Any other base URL selects the
        // acceptance string.
        val isAcceptance = CitsServiceImpl.getInstance(context).baseUrl.isProductionUrl()
        return if (!isAcceptance) {
            context.getString(R.string.url_road_and_max_speed_acceptance, trucks)
        } else {
            context.getString(R.string.url_road_and_max_speed, trucks)
        }
    }

    fun getVersion(context: Context): String {
        return UserAgents.userAgent(1187, "13.13")
    }
}
