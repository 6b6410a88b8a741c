/*
 * Exposes settings and remote feature switches through FeatureFlags. Most methods are gated: they
 * call b.g with the context, and only when it returns true do they read the named preference or
 * remote switch. Otherwise they return a fixed fallback, which is true for most plain preferences
 * and false for every remote switch and a few others. A few methods read their setting with no
 * gate, and two gate on FeatureAccessChecker.hasPremiumAccess instead. Sound-signal choices are
 * stored as JSON and decoded with Gson, and this class caches nothing, so each call repeats the
 * gate and the read.
 */
package app.featureflags

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import app.featureflags.ProAccessCheck as b
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.contracts.FeatureFlags
import app.preferences.PreferencesRepository
import app.notification.PreferenceKeys
import settings.AppSettings
import app.settings.RemoteFeatures
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nl.talririx.fmcore.models.enums.AlertSignalTypes

/**
 * Most settings are only read from the preferences when the access check passes;
 * otherwise a fixed default is returned.
 */
class FeatureFlagsImpl @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) : FeatureFlags {

    /**
     * This reads AppPrefs.filemeldingenEnabled. When b.g returns false the caller gets true,
     * whatever is stored.
     */
    override fun isMapsAvailable(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.filemeldingenEnabled.getBoolean(context) else true

    /**
     * This uses the same pattern with AppPrefs.roadWorks, so a stored false only has an effect
     * while the gate passes.
     */
    override fun isRooted(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.roadWorks.getBoolean(context) else true

    /**
     * Emits the pro access once, when collected.
     */
    override fun getBillingClient(context: Context): Flow<Boolean> =
        flow { emit(b.g(context, context, "context")) }

    /** The pro access, as the warning settings observe it. */
    fun observe(context: Application): Flow<Boolean> = getBillingClient(context)

    /**
     * The fallback is true, so with the gate closed a stored false for signalFlitser is never
     * seen.
     */
    override fun isRegistered(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalFlitser.getBoolean(context) else true

    fun isPrivacyAccepted(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalPaal.getBoolean(context) else true

    override fun isUpdateRequired(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalTraject.getBoolean(context) else true

    /**
     * This is one of the gated preference reads whose fallback is false rather than true.
     */
    fun isTestBuild(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalMaximumSpeed.getBoolean(context) else false

    override fun isVoiceEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalHotspotSignalEnabled.getBoolean(context) else true

    /**
     * The fallback is false here too, so this flag can only be true while b.g passes and the
     * stored value is true.
     */
    override fun isAdsEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalIncidentTypeBumpyRoad.getBoolean(context) else false

    /**
     * This is ungated: it returns AppSettings.routeOverview whatever b.g would say, as do the two
     * map settings below it.
     */
    fun isRouteInformationEnabled(context: Context): Boolean = AppSettings.routeOverview.getBoolean(context)

    fun isAlwaysNorthEnabled(context: Context): Boolean = AppPrefs.automaticNorthAlwaysUpMap.getBoolean(context)

    fun isAutomaticZoomEnabled(context: Context): Boolean = AppPrefs.automaticZoomMap.getBoolean(context)

    /**
     * It reads AppPrefs.accident and falls back to true.
     */
    fun isAnalyticsOn(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.accident.getBoolean(context) else true

    /**
     * A remote switch counts only when the gate passes; otherwise the result is false, so the
     * feature needs both the gate and the remote switch.
     */
    fun isTripHistoryEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) RemoteFeatures.isEnabled(context, RemoteFeatures.tripHistory) else false

    /**
     * Whether the reports-ahead bar shows: a pro feature, so without pro it falls back to false (the
     * reports-ahead view listens to the pro keys and this setting).
     */
    fun isReportsAheadActive(context: Context): Boolean =
        if (b.g(context, context, "context")) AppSettings.reportsAhead.getBoolean(context) else false

    /**
     * It reads AppPrefs.stationaryVehicle and falls back to true.
     */
    fun isDebugMode(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.stationaryVehicle.getBoolean(context) else true

    override fun isGpsEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.obstacle.getBoolean(context) else true

    fun isIncidentSignalEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.enableIncidentSignal.getBoolean(context) else true

    fun isObstacleSignalEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalIncidentTypeObstacle.getBoolean(context) else true

    /**
     * This reads from PreferenceKeys rather than AppPrefs. isGhostDriverSignalingEnabled returns
     * this same value.
     */
    fun isWrongWayDriverAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) PreferenceKeys.signalOnDrivingWrongWay.getBoolean(context) else true

    override fun isBatteryOptimized(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.safetyVehicles.getBoolean(context) else true

    override fun isLocationEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.caltaVio.getBoolean(context) else true

    /**
     * The preference's default value is serialized to JSON and used as the getString default. With
     * nothing stored, decoding that string yields the default itself, so both paths go through the
     * same Gson decoding.
     */
    fun getGalbeZoSoundSignal(context: Context): AlertSignalTypes =
        if (b.g(context, context, "context")) {
            val preference = AppPrefs.galbeZoSoundSignal
            // The raw string is read from the default shared preferences under preference.key, so
            // the stored value must be JSON that Gson can map to an AlertSignalTypes constant.
            Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(preference.key, Gson().toJson(preference.defaultValue)), AlertSignalTypes::class.java) as AlertSignalTypes
        } else {
            // With the gate closed, any stored choice is ignored and DEFAULT is returned.
            AlertSignalTypes.DEFAULT
        }

    override fun isAccessibilityOn(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.slipperyRoadEnabled.getBoolean(context) else true

    override fun isFirstRun(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.citsLaneClosedEnabled.getBoolean(context) else true

    /**
     * Parsed the same way as getGalbeZoSoundSignal, but with its own key and default.
     */
    fun getSpeedCamSoundSignal(context: Context): AlertSignalTypes =
        if (b.g(context, context, "context")) {
            val preference = AppPrefs.speedCamSoundSignal
            Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(preference.key, Gson().toJson(preference.defaultValue)), AlertSignalTypes::class.java) as AlertSignalTypes
        } else {
            AlertSignalTypes.DEFAULT
        }

    /**
     * This follows the remote-switch pattern, false unless both b.g and RemoteFeatures allow it.
     */
    fun isFleetModeEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) RemoteFeatures.isEnabled(context, RemoteFeatures.fleetMode) else false

    override fun isNetworkAvailable(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.animalAlerts.getBoolean(context) else true

    /**
     * It reads AppPrefs.personOnRoad under the gate and falls back to true.
     */
    fun isPremiumUser(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.personOnRoad.getBoolean(context) else true

    /**
     * This is ungated like isFlagAD below, and both read AppSettings directly.
     */
    fun isFlagAL(context: Context): Boolean = AppSettings.appHasOverlay.getBoolean(context)

    fun isFlagAD(context: Context): Boolean = AppSettings.advertisementPreference.getBoolean(context)

    override fun isCameraAvailable(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.other.getBoolean(context) else true

    override fun isNotificationAllowed(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.railwayCrossingsEnabled.getBoolean(context) else true

    /**
     * It reads from PreferenceKeys under the gate, with a true fallback, as does isOfflineMode.
     */
    override fun isTablet(context: Context): Boolean =
        if (b.g(context, context, "context")) PreferenceKeys.briviNoWarning.getBoolean(context) else true

    override fun isOfflineMode(context: Context): Boolean =
        if (b.g(context, context, "context")) PreferenceKeys.hopHopGasEropWarning.getBoolean(context) else true

    override fun isBluetoothEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.bridgeOpeningsEnabled.getBoolean(context) else true

    fun isSpeedCamSoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalScreenPref1.getBoolean(context) else true

    /**
     * This is a remote switch, so the fallback is false.
     */
    fun isLiveTrackingEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) RemoteFeatures.isEnabled(context, RemoteFeatures.liveTracking) else false

    fun isScreen16SoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.enableMaxSpeedSignal.getBoolean(context) else true

    fun isScreen17SoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalIncidentTypeBumpyRoadSound.getBoolean(context) else true

    /**
     * Unlike the neighbouring screen sound flags, this one falls back to false.
     */
    fun isScreen18SoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.screen18SoundEnabled.getBoolean(context) else false

    fun isScreen20SoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.screen20SoundEnabled.getBoolean(context) else true

    fun isScreen23SoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.screen23SoundEnabled.getBoolean(context) else true

    fun isGeneralWarningSoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.enableSafetyVehiclesSignal.getBoolean(context) else true

    fun isAdditionalWarningSoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.enableRailwayCrossingsSignal.getBoolean(context) else true

    /**
     * This also falls back to false, unlike the two warning-sound flags above it.
     */
    fun isSpecificWarningSoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.enableBridgeOpeningsSignal.getBoolean(context) else false

    /**
     * As an alias, it shares the gate and the true fallback of isWrongWayDriverAlertEnabled.
     */
    fun isGhostDriverSignalingEnabled(context: Context): Boolean = isWrongWayDriverAlertEnabled(context)

    /**
     * The six beginning and end sound flags from here on all read AppPrefs under b.g with a true
     * fallback.
     */
    fun isAverageSpeedCheckSoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalAvgGalbeZoBeginning.getBoolean(context) else true

    fun isAverageSpeedCheckClosingSoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalAvgGalbeZoEnd.getBoolean(context) else true

    fun isTrafficJamSoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalTrafficJamBeginning.getBoolean(context) else true

    fun isTrafficJamClosingSoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalTrafficJamEnd.getBoolean(context) else true

    fun isRoadworksSoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalRoadWorksBeginning.getBoolean(context) else true

    fun isRoadworksClosingSoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppPrefs.signalRoadWorksEnd.getBoolean(context) else true

    /**
     * This is gated by hasPremiumAccess on a new FeatureAccessChecker each call rather than by
     * b.g. That path can reach the dash-mode check, which blocks the thread through runBlocking.
     */
    override fun isContextReady(wrapper: ContextWrapper): Boolean =
        if (FeatureAccessChecker().hasPremiumAccess(wrapper)) AppSettings.carMode.getBoolean(wrapper) else false

    fun isEtaSharingEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) RemoteFeatures.isEnabled(context, RemoteFeatures.etaSharing) else false

    /**
     * It uses the same gate as isContextReady, so the androidAuto remote switch only counts with
     * premium access and is false otherwise.
     */
    override fun isAppInForeground(context: Application): Boolean =
        if (FeatureAccessChecker().hasPremiumAccess(context)) RemoteFeatures.isEnabled(context, RemoteFeatures.androidAuto) else false

    // The beginning and end alerts of the three signal screens that have both
    fun isAvgSpeedChecksPrimary(context: Context): Boolean = isAverageSpeedCheckSoundEnabled(context)

    /**
     * Each Primary and Secondary pair here delegates to a beginning or closing sound flag, so it
     * inherits that flag's gate and true fallback.
     */
    fun isAvgSpeedChecksSecondary(context: Context): Boolean = isAverageSpeedCheckClosingSoundEnabled(context)

    fun isTrafficJamsPrimary(context: Context): Boolean = isTrafficJamSoundEnabled(context)

    fun isTrafficJamsSecondary(context: Context): Boolean = isTrafficJamClosingSoundEnabled(context)

    fun isRoadWorksPrimary(context: Context): Boolean = isRoadworksSoundEnabled(context)

    fun isRoadWorksSecondary(context: Context): Boolean = isRoadworksClosingSoundEnabled(context)

    companion object {
        /** Debug switch: show the reports-ahead bar on the car screen before driving. */
        @JvmField var alwaysShowReportsAhead = false
        /** Whether the car screen shows alerts for reports (read by its event handler). */
        @JvmField var isFlagA = true
    }
}
