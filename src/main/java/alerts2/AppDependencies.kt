/*
 * Implements the app's AppConfig contract by forwarding each call to an existing app singleton, a
 * string resource, a stored preference or a field of the signed-in user. Answers drawn from
 * AccountManager.getInstance(context).user fall back to false, null or an empty string when nobody
 * is signed in. Overrides without a Context parameter read the context given to the constructor.
 * The country id and the app variant are worked out on first request and then reused by this
 * instance.
 */
package alerts2

import android.app.Notification
import android.content.Context

import app.account.AccountManager

import account2.AccountManager as AccountProvider

import app.ui.animation.EarlyWarningListener as AlertSettingsStore

import alerts.sound.SoundAlertManager

import text.Analytics

import appconfig.AppVariant

import app.notification.AppNotificationUtil
import app.notification.PreferenceKeys

import app.cits3.CitsServiceImpl

import app.cits4.BaseCitsService as CitsService

import com.useinsider.insider.Insider

import app.contracts.AppConfig
import app.contracts.ProgressCallback as ParkingDataProvider

import app.core.AppPrefs

import crashlytics.CrashlyticsLogger

import logging.logDebug

import app.featureflags.FeatureAccessChecker

import java.util.Date

import app.language.LanguageManager

import app.language.Language

import logging2.AppLogger

import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.receivers.powerconnection.PowerConnectionReceiver

import app.parking.ParkingDataManager

import app.route.AppRouteService as RoutePreferences

import routeservice.RouteServiceImpl

import app.singleton.SingletonHolder

import vehicle3.VehicleProfileManager

class AppDependencies(private val context: Context) : AppConfig {

    // Resolved lazily and cached
    private var cachedAppVariant: AppVariant? = null
    private var cachedCountryId: Int? = null

    companion object : SingletonHolder<AppDependencies>(::AppDependencies)

    /**
     * Each construction registers PowerConnectionReceiver with the constructor context;
     * isPermissionGranted later reports that receiver's isConnected state.
     */
    init {
        PowerConnectionReceiver.register(context)
    }


override fun getAppName(context: Context): String =
    context.getString(R.string.app_scheme)

override fun getAppVersion(context: Context): String =
    context.getString(R.string.maplibre_access_token)

/**
 * Checks access through FeatureAccessChecker using the constructor context.
 */
override fun isDebugBuild(): Boolean =
    FeatureAccessChecker().isAccessGranted(context)

override fun getBuildFlavor(context: Context): String =
    context.getString(R.string.app_name) ?: ""

/**
 * Always tags the Insider event toll_passed, then copies each config entry onto it as a typed
 * parameter chosen by the value's runtime type.
 */
override fun applyRemoteConfig(config: Map<Any?, Any?>) {
    val eventBuilder = Insider.Instance.tagEvent("toll_passed")

    // Int matches only Int, so a Long such as 5L, or a Float, falls to else; the method returns
    // there, which skips build() and both log calls.
    for ((key, value) in config as Map<String, Any>) {
        when (value) {
            is String -> eventBuilder.addParameterWithString(key, value)
            is Int -> eventBuilder.addParameterWithInt(key, value)
            is Double -> eventBuilder.addParameterWithDouble(key, value)
            is Boolean -> eventBuilder.addParameterWithBoolean(key, value)
            is Date -> eventBuilder.addParameterWithDate(key, value)
            is Array<*> -> eventBuilder.addParameterWithArray(key, value as Array<String>)
            else -> {
                AppLogger.logDebug("[Insider] Unsupported parameter type: ${value}")
                return
            }
        }
    }

    // Reached only when every value had a supported type or the config was empty.
    eventBuilder.build()
    val message = "[Insider] Sent insider event: toll_passed (with parameters: $config)"
    // The info line is skipped when getDefaultLogger returns null.
    AppLogger.getDefaultLogger()?.info(message)
    // An IllegalStateException from Crashlytics is logged as an error instead of thrown, so the
    // method still completes normally.
    try {
        CrashlyticsLogger.getInstance().log(message)
    } catch (e: IllegalStateException) {
        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
    }
}

/**
 * Resolves a country id from the stored user country code, using the default_country_code resource
 * when the stored value is null or empty.
 */
override fun getVersionCode(): Int {
    if (cachedCountryId == null) {
        val default = context.getString(R.string.default_country_code)
        val stored = AppPrefs.userCountryCode.getValue(context)
        val code = if (stored.isNullOrEmpty()) default else stored
        // If fromCountryCode yields null the field stays null, so the lookup reruns on the next
        // call and 0 is returned meanwhile.
        cachedCountryId = UserCountries.fromCountryCode(code)
    }
    return cachedCountryId ?: 0
}

/**
 * Returns the signed-in user's has4411Account flag, or false with no user.
 */
override fun isDebugBuildContext(context: Context): Boolean {
    val user = AccountManager.getInstance(context).user
    return user?.has4411Account ?: false
}

override fun getUserAgent(context: Context): String =
    context.getString(R.string.key_reports)

/**
 * Returns the signed-in user's isParkingEnabled flag, or false with no user.
 */
override fun isFirstLaunch(context: Context): Boolean {
    val user = AccountManager.getInstance(context).user
    return user?.isParkingEnabled ?: false
}

/**
 * Returns the user's sessionToken, or null with no user.
 */
override fun getInstallerPackage(context: Context): String? {
    val user = AccountManager.getInstance(context).user
    return user?.sessionToken
}

/**
 * Returns the user's isNorsavexEnabled flag, or false with no user.
 */
override fun hasNetworkAccess(context: Context): Boolean {
    val user = AccountManager.getInstance(context).user
    return user?.isNorsavexEnabled ?: false
}

override fun getPreferences(context: Context): RoutePreferences =
    RouteServiceImpl.getInstance(context)

override fun trackEvent(
    context: Context,
    event: String,
    params: Map<String, String>
) {
    Analytics.track(context, event, params)
}

/**
 * Picks the AppVariant whose code is "talririx", or DEFAULT when none matches, and keeps it for
 * later calls.
 */
override fun getAnalyticsTracker(): AppVariant {
    if (cachedAppVariant == null) {
        cachedAppVariant = AppVariant.values()
            .find { it.code == "talririx" }
            ?: AppVariant.DEFAULT
    }
    return cachedAppVariant ?: AppVariant.DEFAULT
}

override fun getImageLoader(context: Context): AccountProvider =
    AccountManager.getInstance(context)

override fun getDatabase(context: Context): CitsService =
    CitsServiceImpl.getInstance(context)

override fun getNetworkClient(): LanguageManager =
    LanguageManager

override fun getLogger(): ParkingDataProvider =
    ParkingDataManager.getInstance(context)

/**
 * True while the stored live build version is below 1187; for example, 1100 gives true, while 1187
 * or 1200 gives false.
 */
override fun isTripStatisticsEnabled(): Boolean {
    val buildVersion = PreferenceKeys.liveBuildVersion.getInt(context)
    return 1187 > buildVersion
}

override fun buildNotification(context: Context): Notification =
    AppNotificationUtil.createLoggedOutNotification(context)

/**
 * The context argument is not read; the result comes from receiver state kept since init.
 */
override fun isPermissionGranted(context: Context): Boolean =
    PowerConnectionReceiver.isConnected

override fun getDeviceId(context: Context): String =
    PreferenceKeys.encryptKeyEncoded.getString(context, "") ?: ""

override fun getUserId(context: Context): String? {
    val user = AccountManager.getInstance(context).user
    return user?.objectId
}

/**
 * True whenever a user is signed in, checked through the constructor context.
 */
override fun isProduction(): Boolean =
    AccountManager.getInstance(context).user != null

/**
 * Returns the user's email, or an empty string when there is no user or no email.
 */
override fun getCountryCode(context: Context): String {
    val user = AccountManager.getInstance(context).user
    return user?.email ?: ""
}

override fun getSettingsStore(): AlertSettingsStore =
    SoundAlertManager.getInstance(context)

override fun initialize(context: Context) {
    val routeService = RouteServiceImpl.getInstance(context)
    routeService.stopRoute(false)
}

override fun getSessionManager(): Language =
    LanguageManager.currentLanguage(context)

override fun isLoggedIn(context: Context): Boolean =
    PreferenceKeys.logPrivacyData.isEnabled(context)

override fun getActiveVehicle(): BaseVehicleProfile? =
    VehicleProfileManager.getInstance(context).currentProfile

/** The app's map screen (the MapLibre map), which MainMapFragment hosts. */
override fun getMapFragment(): androidx.fragment.app.Fragment = app.map2.MapFragment()
}
