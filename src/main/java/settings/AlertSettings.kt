package settings

import app.core.AppPrefs
import app.notification.PreferenceKeys
import app.prefs.PreferenceValue
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.route_guidance.RouteGuidance

/**
 * The alert settings under the names the feature flags and the report filters read them by. An
 * alert the app already keeps in [AppPrefs] or [PreferenceKeys] is that same entry (one value, one
 * key); the others are stored in the default shared preferences under their own key, with the
 * default the feature flags fall back to.
 */
object AlertSettings {
    // Speed checks
    @JvmField val speedCameraAlert = AppPrefs.signalPaal
    @JvmField val mobileSpeedCheckAlert = AppPrefs.signalFlitser
    @JvmField val sectionControlAlert = AppPrefs.signalTraject
    @JvmField val redLightCameraAlert = PreferenceValue("pref_red_light_camera_alert", false)
    @JvmField val policeCheckAlert = AppPrefs.proHotspotsEnabled
    @JvmField val speedLimitAlert = AppPrefs.enableMaxSpeedSignal
    @JvmField val speedLimitSign = PreferenceValue("pref_speed_limit_sign", true)

    // Traffic and incidents
    @JvmField val trafficJamAlert = AppPrefs.filemeldingenEnabled
    @JvmField val congestionAheadAlert = PreferenceValue("pref_congestion_ahead_alert", true)
    @JvmField val stationaryTrafficAlert = PreferenceValue("pref_stationary_traffic_alert", true)
    @JvmField val roadworksAlert = AppPrefs.roadWorks
    @JvmField val roadClosureAlert = AppPrefs.caltaVio
    @JvmField val laneClosureAlert = AppPrefs.citsLaneClosedEnabled
    @JvmField val accidentAlert = AppPrefs.accident
    @JvmField val brokenDownVehicleAlert = AppPrefs.stationaryVehicle
    @JvmField val objectOnRoadAlert = AppPrefs.signalIncidentTypeObstacle
    @JvmField val hazardAlert = AppPrefs.other
    @JvmField val wrongWayDriverAlert = PreferenceValue("pref_wrong_way_driver_alert", true)
    @JvmField val emergencyVehicleAlert = AppPrefs.safetyVehicles
    @JvmField val slipperyRoadAlert = AppPrefs.slipperyRoadEnabled
    @JvmField val fogAlert = PreferenceValue("pref_fog_alert", true)
    @JvmField val animalOnRoadAlert = AppPrefs.animalAlerts
    @JvmField val personOnRoadAlert = AppPrefs.personOnRoadEnabled
    @JvmField val railwayCrossingAlert = AppPrefs.railwayCrossingsEnabled
    @JvmField val bridgeOpeningAlert = AppPrefs.bridgeOpeningsEnabled
    @JvmField val schoolZoneAlert = PreferenceValue("pref_school_zone_alert", true)
    @JvmField val tunnelAlert = PreferenceValue("pref_tunnel_alert", true)

    // How alerts are given
    @JvmField val alertSignalType = PreferenceValue("pref_alert_signal_type", AlertSignalTypes.DEFAULT)
    @JvmField val warningSignalType = PreferenceValue("pref_warning_signal_type", AlertSignalTypes.DEFAULT)
    @JvmField val alertVibration = PreferenceValue("pref_alert_vibration", false)
    @JvmField val alertSound = PreferenceValue("pref_alert_sound", true)
    @JvmField val voiceAlert = PreferenceKeys.enableCustomSpokenWarnings
    @JvmField val headUpDisplay = PreferenceValue("pref_head_up_display", false)
    @JvmField val keepScreenOn = PreferenceValue("pref_keep_screen_on", true)
    @JvmField val autoStart = PreferenceKeys.motionAutoStart
    @JvmField val lockScreenAlert = PreferenceValue("pref_lock_screen_alert", true)

    // Toll roads
    @JvmField val tollAlert = PreferenceValue("pref_toll_alert", true)

    /** The setting that shows or hides toll reports. */
    @JvmStatic
    fun tollSettings(): PreferenceValue<Boolean> = tollAlert

    /** True while a route is being driven: route guidance holds the active route. */
    @JvmStatic
    fun isRouteMode(): Boolean = RouteGuidance.getInstance().activeRoute != null
}
