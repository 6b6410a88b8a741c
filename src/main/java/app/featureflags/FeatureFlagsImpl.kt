package app.featureflags

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import app.featureflags.ProAccessCheck as b
import androidx.preference.PreferenceManager
import settings.AlertSettings
import app.contracts.FeatureFlags
import app.preferences.PreferencesRepository
import app.pro.ProState
import settings.AppSettings
import app.settings.RemoteFeatures
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import nl.talririx.fmcore.models.enums.AlertSignalTypes

/**
 * Most settings are only read from the preferences when the access check passes;
 * otherwise a fixed default is returned.
 */
class FeatureFlagsImpl @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) : FeatureFlags {

    /**
     * Each getter of this form reads the stored setting only when b.g returns true. Otherwise it
     * returns a fixed default, which is true for most alerts and false for some settings.
     */
    override fun isTrafficJamAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.trafficJamAlert.getBoolean(context) else true

    override fun isRoadworksAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.roadworksAlert.getBoolean(context) else true

    /**
     * combine emits only after both flows have emitted once, then again on every change of either.
     * The result is true only when pro and the preference are both true.
     */
    fun speedometerFlow(context: Application): Flow<Boolean> =
        combine(ProState.isPro, preferencesRepository.showSpeedometer.observe()) { isPro, enabled -> isPro && enabled }

    fun isFuelPricesEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppSettings.fuelPrices.getBoolean(context) else true

    fun isSpeedCameraAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.speedCameraAlert.getBoolean(context) else true

    fun isSectionControlAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.sectionControlAlert.getBoolean(context) else true

    /**
     * The fixed fallback here is false, unlike most alert getters in this class.
     */
    fun isChargingStationsEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppSettings.chargingStations.getBoolean(context) else false

    fun isMobileSpeedCheckAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.mobileSpeedCheckAlert.getBoolean(context) else true

    /**
     * The fixed fallback here is false, unlike the other camera and check alerts.
     */
    fun isRedLightCameraAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.redLightCameraAlert.getBoolean(context) else false

    fun speedLimitFlow(context: Context): Flow<Boolean> =
        combine(ProState.isPro, preferencesRepository.showSpeedLimit.observe()) { isPro, enabled -> isPro && enabled }

    fun isAccidentAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.accidentAlert.getBoolean(context) else true

    /**
     * Remote features in this class fall back to false when b.g returns false.
     */
    fun isTripHistoryEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) RemoteFeatures.isEnabled(context, RemoteFeatures.tripHistory) else false

    /** Whether the reports-ahead bar is switched on (the setting the reports-ahead view listens to). */
    fun isReportsAheadActive(context: Context): Boolean = AppSettings.reportsAhead.getBoolean(context)

    fun isBrokenDownVehicleAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.brokenDownVehicleAlert.getBoolean(context) else true

    fun isObjectOnRoadAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.objectOnRoadAlert.getBoolean(context) else true

    fun isWrongWayDriverAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.wrongWayDriverAlert.getBoolean(context) else true

    fun isEmergencyVehicleAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.emergencyVehicleAlert.getBoolean(context) else true

    fun isRoadClosureAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.roadClosureAlert.getBoolean(context) else true

    /**
     * The getString fallback is the Gson JSON of the preference default, so an absent key is
     * parsed the same way as a stored value.
     */
    fun getAlertSignalType(context: Context): AlertSignalTypes =
        if (b.g(context, context, "context")) {
            val preference = AlertSettings.alertSignalType
            Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(preference.key, Gson().toJson(preference.defaultValue)), AlertSignalTypes::class.java) as AlertSignalTypes
        } else {
            // This fixed value ignores the stored preference entirely.
            AlertSignalTypes.DEFAULT
        }

    fun isSlipperyRoadAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.slipperyRoadAlert.getBoolean(context) else true

    fun isFogAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.fogAlert.getBoolean(context) else true

    /**
     * Parsed the same way as getAlertSignalType, but with its own key and default.
     */
    fun getWarningSignalType(context: Context): AlertSignalTypes =
        if (b.g(context, context, "context")) {
            val preference = AlertSettings.warningSignalType
            Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(preference.key, Gson().toJson(preference.defaultValue)), AlertSignalTypes::class.java) as AlertSignalTypes
        } else {
            AlertSignalTypes.DEFAULT
        }

    fun isFleetModeEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) RemoteFeatures.isEnabled(context, RemoteFeatures.fleetMode) else false

    fun isAnimalOnRoadAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.animalOnRoadAlert.getBoolean(context) else true

    fun isPersonOnRoadAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.personOnRoadAlert.getBoolean(context) else true

    fun laneGuidanceFlow(context: Context): Flow<Boolean> =
        combine(ProState.isPro, preferencesRepository.showLaneGuidance.observe()) { isPro, enabled -> isPro && enabled }

    fun isParkingZonesEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppSettings.parkingZones.getBoolean(context) else true

    override fun isRailwayCrossingAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.railwayCrossingAlert.getBoolean(context) else true

    override fun isSchoolZoneAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.schoolZoneAlert.getBoolean(context) else true

    override fun isTunnelAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.tunnelAlert.getBoolean(context) else true

    override fun isBridgeOpeningAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.bridgeOpeningAlert.getBoolean(context) else true

    override fun isSpeedLimitAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.speedLimitAlert.getBoolean(context) else true

    override fun isLiveTrackingEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) RemoteFeatures.isEnabled(context, RemoteFeatures.liveTracking) else false

    override fun isTrafficInfoEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppSettings.trafficInfo.getBoolean(context) else true

    override fun isLaneClosureAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.laneClosureAlert.getBoolean(context) else true

    /**
     * The fixed fallback here is false.
     */
    override fun isTravelTimesEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppSettings.travelTimes.getBoolean(context) else false

    override fun isSpeedLimitSignEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.speedLimitSign.getBoolean(context) else true

    override fun isWeatherWarningsEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AppSettings.weatherWarnings.getBoolean(context) else true

    // Not gated by the access check.
    override fun isAlertVibrationEnabled(context: Context): Boolean =
        AlertSettings.alertVibration.getBoolean(context)

    override fun isAlertSoundEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.alertSound.getBoolean(context) else true

    override fun isVoiceAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.voiceAlert.getBoolean(context) else true

    /**
     * The fixed fallback here is false.
     */
    override fun isHeadUpDisplayEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.headUpDisplay.getBoolean(context) else false

    override fun floatingWidgetFlow(context: Context): Flow<Boolean> =
        combine(ProState.isPro, preferencesRepository.showFloatingWidget.observe()) { isPro, enabled -> isPro && enabled }

    override fun isCongestionAheadAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.congestionAheadAlert.getBoolean(context) else true

    override fun isStationaryTrafficAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.stationaryTrafficAlert.getBoolean(context) else true

    override fun isHazardAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.hazardAlert.getBoolean(context) else true

    override fun isPoliceCheckAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.policeCheckAlert.getBoolean(context) else true

    override fun isKeepScreenOnEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.keepScreenOn.getBoolean(context) else true

    override fun isAutoStartEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.autoStart.getBoolean(context) else true

    /**
     * This is gated by hasPremiumAccess instead of b.g, using a new checker per call. Its
     * dash-mode lookup can block the calling thread.
     */
    override fun isCarModeEnabled(wrapper: ContextWrapper): Boolean =
        if (FeatureAccessChecker().hasPremiumAccess(wrapper)) AppSettings.carMode.getBoolean(wrapper) else false

    override fun isEtaSharingEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) RemoteFeatures.isEnabled(context, RemoteFeatures.etaSharing) else false

    /**
     * Also gated by hasPremiumAccess, returning false without access even if the remote feature is
     * on.
     */
    override fun isAndroidAutoEnabled(context: Application): Boolean =
        if (FeatureAccessChecker().hasPremiumAccess(context)) RemoteFeatures.isEnabled(context, RemoteFeatures.androidAuto) else false

    override fun isLockScreenAlertEnabled(context: Context): Boolean =
        if (b.g(context, context, "context")) AlertSettings.lockScreenAlert.getBoolean(context) else true
}
