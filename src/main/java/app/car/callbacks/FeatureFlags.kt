package app.car.callbacks

import android.content.Context
import app.notification.AppPrefs
import nl.talririx.fmcore.models.enums.TrafficLightMovement

/**
 * The app's in-memory feature switches for the car screens, the map and the alerts; the about
 * screen's debug section shows them. Nothing stores them: each run starts from these values.
 */
object FeatureFlags {
    // car map
    @JvmField var enableMapZoomButtons = true
    @JvmField var enableMapDebugText = false
    @JvmField var enableMapWithContentTemplates = true

    // car trip info
    @JvmField var enableLaneGuidanceJunctionImage = true
    @JvmField var avgSpeedCheck = true
    @JvmField var testCustomTravelEstimate = false

    // alerts on the car
    @JvmField var enableRatings = true
    @JvmField var enableAlerts = true
    @JvmField var enableAlertsForRating = true

    // matrix signs on the map
    @JvmField var enableMatrixSignsInMap = true
    @JvmField var enableMatrixSignsLarge = false
    @JvmField var enableMatrixSignsFakes = false
    @JvmField var enableMatrixSignsHideAllGreen = true

    // the same switches as the map, alert and matrix-sign code reads them
    val matrixSignsEnabled get() = enableMatrixSignsInMap
    val largeMatrixSigns get() = enableMatrixSignsLarge
    val dummyMatrixSignsEnabled get() = enableMatrixSignsFakes
    val filterInactiveMatrixSigns get() = enableMatrixSignsHideAllGreen
    val androidAutoEnabled get() = enableAlerts
    val carSupported get() = enableAlerts
    val carEnabled get() = enableAlertsForRating

    // switches the settings and debug screens set
    @JvmField var animatedIconsEnabled = true
    @JvmField var toggleState = false
    @JvmField var lastToggleValue = false
    @JvmField var enabled = false
    @JvmField var firstSwitchEnabled = false
    @JvmField var secondSwitchEnabled = false
    @JvmField var thirdSwitchEnabled = false
    @JvmField var fourthSwitchEnabled = false
    @JvmField var flagJ = false
    @JvmField var flagK = false
    @JvmField var flagL = false

    // how many reports a report list starts with (BaseReportFragment.displayLimit)
    @JvmField var reportLimit = 50
    @JvmStatic fun defaultReportLimit(): Int = reportLimit

    /** The object itself, for the Java callers that ask for the instance. */
    @JvmStatic fun getInstance(): FeatureFlags = this

    // the C-ITS debug setting "Forced VRI movement" (SettingsCitsForceAllVRIsFragment): one movement for every traffic light
    fun getTrafficLightMovementOverride(context: Context): TrafficLightMovement =
        AppPrefs.getStringPref(context, AppPrefs.citsForceAllVris).let { name -> TrafficLightMovement.entries.firstOrNull { it.name == name } }
            ?: TrafficLightMovement.KEEP_DEFAULT

    fun isTrafficLightMovementOverrideEnabled(context: Context): Boolean =
        getTrafficLightMovementOverride(context) != TrafficLightMovement.KEEP_DEFAULT
}
