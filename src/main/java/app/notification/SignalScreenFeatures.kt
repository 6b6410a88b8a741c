/*
 * Each lookup is a plain when over the screen or its ordinal, run again on every call with the
 * given Context, so nothing is cached. The one exception is the switchMap table, which is built
 * once when the nested object is first used. A null result means the screen has no entry, which is
 * different from a flag that is off.
 */
package app.notification

import android.content.Context
import app.contracts.FeatureFlags
import app.core.AppPrefs
import app.featureflags.FeatureFlagsImpl
import app.prefs.PreferenceValue
import nl.talririx.models.enums.SignalScreens

/**
 * Maps [SignalScreens] to the feature flags and signal preferences that apply to them.
 * Screens without a matching entry resolve to null.
 */
object SignalScreenFeatures {
    /**
     * Only three screens have a primary flag. Every other screen gives null.
     */
    fun resolveProPrimary(
        signalScreen: SignalScreens,
        proFeatureProvider: FeatureFlagsImpl,
        context: Context
    ): Boolean? = when (signalScreen) {
        SignalScreens.AVG_SPEED_CHECKS -> proFeatureProvider.isAvgSpeedChecksPrimary(context)
        SignalScreens.TRAFFIC_JAMS -> proFeatureProvider.isTrafficJamsPrimary(context)
        SignalScreens.ROAD_WORKS -> proFeatureProvider.isRoadWorksPrimary(context)
        else -> null
    }

    /**
     * Covers the same three screens as resolveProPrimary, each read from its secondary
     * counterpart. Every other screen gives null.
     */
    fun resolveProSecondary(
        signalScreen: SignalScreens,
        proFeatureProvider: FeatureFlagsImpl,
        context: Context
    ): Boolean? = when (signalScreen) {
        SignalScreens.AVG_SPEED_CHECKS -> proFeatureProvider.isAvgSpeedChecksSecondary(context)
        SignalScreens.TRAFFIC_JAMS -> proFeatureProvider.isTrafficJamsSecondary(context)
        SignalScreens.ROAD_WORKS -> proFeatureProvider.isRoadWorksSecondary(context)
        else -> null
    }

    /**
     * Twenty-five screens are listed. Three of them read an AppPrefs boolean, and the rest call a
     * FeatureFlagsImpl method. Any enum entry not listed here gives null.
     */
    fun resolveFeatureAccess(
        signalScreen: SignalScreens,
        proFeatureProvider: FeatureFlagsImpl,
        context: Context
    ): Boolean? = when (signalScreen) {
        SignalScreens.SPEED_TRAPS           -> proFeatureProvider.isRegistered(context)
        SignalScreens.SPEED_CAMS            -> proFeatureProvider.isPrivacyAccepted(context)
        SignalScreens.AVG_SPEED_CHECKS      -> proFeatureProvider.isUpdateRequired(context)
        SignalScreens.TRAFFIC_JAMS          -> proFeatureProvider.isMapsAvailable(context)
        SignalScreens.HOTSPOTS              -> proFeatureProvider.isVoiceEnabled(context)
        SignalScreens.ROAD_WORKS            -> proFeatureProvider.isRooted(context)
        SignalScreens.RAILWAY_CROSSING      -> proFeatureProvider.isNotificationAllowed(context)
        SignalScreens.BRIDGE_OPENINGS       -> proFeatureProvider.isBluetoothEnabled(context)
        SignalScreens.WEEFVAK_SLIEDRECHT    -> AppPrefs.weefvakSliedrechtEnabled.getBoolean(context)
        SignalScreens.ANIMALS               -> proFeatureProvider.isNetworkAvailable(context)
        SignalScreens.ENVIRONMENT_ZONE      -> AppPrefs.signalIncidentsEnvironmentZone.getBoolean(context)
        SignalScreens.MAXIMUM_SPEED         -> proFeatureProvider.isTestBuild(context)
        SignalScreens.BUMPY_ROAD            -> proFeatureProvider.isAdsEnabled(context)
        SignalScreens.STATIONARY_VEHICLE    -> proFeatureProvider.isDebugMode(context)
        SignalScreens.ROAD_CLOSURE          -> proFeatureProvider.isLocationEnabled(context)
        SignalScreens.ACCIDENT              -> proFeatureProvider.isAnalyticsOn(context)
        SignalScreens.OTHER                 -> proFeatureProvider.isCameraAvailable(context)
        SignalScreens.OBSTACLE              -> proFeatureProvider.isGpsEnabled(context)
        SignalScreens.LANE_CLOSED           -> proFeatureProvider.isFirstRun(context)
        SignalScreens.SAFETY_VEHICLES       -> proFeatureProvider.isBatteryOptimized(context)
        SignalScreens.SLIPPERY_ROAD         -> proFeatureProvider.isAccessibilityOn(context)
        SignalScreens.PERSON_ON_ROAD        -> proFeatureProvider.isPremiumUser(context)
        SignalScreens.VALMELIX       -> proFeatureProvider.isTablet(context)
        SignalScreens.HOP_HOP_GAS_EROP      -> proFeatureProvider.isOfflineMode(context)
        SignalScreens.TRAFFIC_CAMERAS       -> AppPrefs.enableTrafficCams.getBoolean(context)
        else -> null
    }

    // Keyed by the screen's ordinal, i.e. its position in the enum declaration.
    fun getScreenResource(signalScreen: SignalScreens) : PreferenceValue<*>? = when(signalScreen.ordinal) {
        // Only fourteen ordinals have a preference, and the rest give null. Inserting or
        // reordering enum entries shifts the ordinals, which would attach these preferences to
        // other screens.
        0 -> AppPrefs.signalScreenPref0
        1 -> AppPrefs.signalScreenPref1
        4 -> AppPrefs.signalScreenPref4
        12 -> AppPrefs.signalScreenPref12
        16 -> AppPrefs.signalScreenPref16
        17 -> AppPrefs.signalScreenPref17
        18 -> AppPrefs.signalScreenPref18
        19 -> AppPrefs.signalScreenPref19
        20 -> AppPrefs.signalScreenPref20
        22 -> AppPrefs.signalScreenPref22
        23 -> AppPrefs.signalScreenPref23
        // These last three come from PreferenceKeys rather than AppPrefs.
        24 -> PreferenceKeys.signalScreenPref24
        27 -> PreferenceKeys.signalScreenPref27
        29 -> PreferenceKeys.signalScreenPref29
        else -> null
    }

    /**
     * Each screen's place in the order of the warning toggles of the settings (1 speed traps, 2
     * speed cameras ... 25 traffic cameras), by the screen's ordinal; 0 for a screen without a
     * toggle of its own.
     */
    object SignalScreenSwitchMap {
        @JvmField
        val switchMap: IntArray = IntArray(SignalScreens.values().size).also { map ->
            listOf(
                SignalScreens.SPEED_TRAPS, SignalScreens.SPEED_CAMS, SignalScreens.AVG_SPEED_CHECKS,
                SignalScreens.TRAFFIC_JAMS, SignalScreens.HOTSPOTS, SignalScreens.ROAD_WORKS,
                SignalScreens.RAILWAY_CROSSING, SignalScreens.BRIDGE_OPENINGS, SignalScreens.WEEFVAK_SLIEDRECHT,
                SignalScreens.ANIMALS, SignalScreens.ENVIRONMENT_ZONE, SignalScreens.MAXIMUM_SPEED,
                SignalScreens.BUMPY_ROAD, SignalScreens.STATIONARY_VEHICLE, SignalScreens.ROAD_CLOSURE,
                SignalScreens.ACCIDENT, SignalScreens.OTHER, SignalScreens.OBSTACLE, SignalScreens.LANE_CLOSED,
                SignalScreens.SAFETY_VEHICLES, SignalScreens.SLIPPERY_ROAD, SignalScreens.PERSON_ON_ROAD,
                SignalScreens.VALMELIX, SignalScreens.HOP_HOP_GAS_EROP, SignalScreens.TRAFFIC_CAMERAS,
            ).forEachIndexed { index, screen -> map[screen.ordinal] = index + 1 }
        }
    }
}
