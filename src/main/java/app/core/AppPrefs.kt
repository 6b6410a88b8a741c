/*
 * Gathers the app's stored settings in one singleton. Each property is a PreferenceValue that
 * pairs a preference key with a default, and the type of the default fixes what the entry reads
 * and writes. Callers pass a Context to an entry's own get and put calls, or to the static helpers
 * at the end, which forward to those same calls. The later blocks give extra names to entries
 * declared earlier, so one setting can be reached under several names while it lives under one
 * key. The helpers open the package-named preferences file, and the first access to the object
 * builds every entry in declaration order.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.notification.PreferenceKeys
import app.prefs.PreferenceValue
import nl.talririx.fmcore.data.enums.RouteProvider
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.fmcore.models.data.Gmp
import nl.talririx.fmcore.models.data.tripdata.TripData
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.fmcore.models.enums.RelativeVolumeType
import nl.talririx.fmcore.models.enums.UserPin
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState

object AppPrefs {

    @JvmField val signalFlitser = PreferenceValue("pref_signal_flitser", true)
    /**
     * The Boolean entry and the _new entry below it use different keys, so each keeps its own
     * stored value and writing one leaves the other unchanged; the flitspaal and hotspot pairs
     * further down work the same way.
     */
    val signalFlitserHarder =
        PreferenceValue("pref_signal_flitser_harder", false)
    val signalFlitserHarderNew = PreferenceValue(
        "pref_signal_flitser_harder_new",
        AlertSignalTypes.DEFAULT
    )
    val signalMaximumSpeedHarder = PreferenceValue(
        "pref_signal_maximum_speed_harder",
        AlertSignalTypes.DEFAULT
    )
    val signalFlitspaalHarder = PreferenceValue("pref_signal_flitspaal_harder", false)
    val signalFlitspaalHarderNew = PreferenceValue(
        "pref_signal_flitspaal_harder_new",
        AlertSignalTypes.DEFAULT
    )
    val legacyConversionNewSoundsOptions =
        PreferenceValue("legacy_conversion_new_sounds_options", false)
    val signalHotspotHarder = PreferenceValue("pref_signal_hotspot_harder", false)
    val signalHotspotHarderNew = PreferenceValue(
        "pref_signal_hotspot_harder_new",
        AlertSignalTypes.DEFAULT
    )
    /**
     * This switch and every switch down to weatherConditionsSignal default to true, so each is on
     * until a false is stored.
     */
    val enableSignalSpeedTraps = PreferenceValue("pref_enable_signal_speed_traps", true)
    val signalHotspotSignalEnabled =
        PreferenceValue("pref_signal_hotspot_signal_enabled", true)
    val enableHotspotSignal = PreferenceValue("pref_enable_hotspot_signal", true)
    val enableSafetyVehiclesSignal = PreferenceValue("pref_enable_safety_vehicles_signal", true)
    val enableBridgeOpeningsSignal = PreferenceValue("pref_enable_bridge_openings_signal", true)
    val enableRailwayCrossingsSignal = PreferenceValue("pref_enable_railway_crossings_signal", true)
    val enableIncidentAnimalSignal = PreferenceValue("pref_enable_incident_animal_signal", true)
    val enableIncidentSignal = PreferenceValue("pref_enable_incident_signal", true)
    val enableMaxSpeedSignal = PreferenceValue("pref_enable_max_speed_signal", true)
    val weavingSectionSliedrechtSignal =
        PreferenceValue("pref_weaving_section_sliedrecht_signal", true)
    val weatherConditionsSignal = PreferenceValue("pref_weather_conditions_signal", true)
    @JvmField val signalPaal = PreferenceValue("pref_signal_paal", true)
    @JvmField val enableTrafficCams = PreferenceValue("pref_enable_traffic_cams", true)
    @JvmField val filemeldingenEnabled = PreferenceValue("pref_filemeldingen_enabled", true)
    @JvmField val signalTraject = PreferenceValue("pref_signal_traject", true)
    @JvmField val citsLaneClosedEnabled = PreferenceValue("pref_cits_lane_closed_enabled", true)
    val slipperyRoadEnabled = PreferenceValue("pref_slippery_road_enabled", true)
    val personOnRoadEnabled = PreferenceValue("pref_person_on_road_enabled", true)
    val safetyVehicles = PreferenceValue("pref_safety_vehicles", true)
    /**
     * Defaults to false, while its sound switch on the next entry defaults to true; the two are
     * separate keys.
     */
    @JvmField val signalIncidentTypeBumpyRoad =
        PreferenceValue("pref_signal_incident_type_bumpy_road", false)
    val signalIncidentTypeBumpyRoadSound =
        PreferenceValue("pref_signal_incident_type_bumpy_road_sound", true)
    val signalIncidentTypeStationaryVehicle =
        PreferenceValue("pref_signal_incident_type_stationary_vehicle", true)
    @JvmField val signalIncidentTypeRoadWorks =
        PreferenceValue("pref_signal_incident_type_road_works", true)
    val signalIncidentTypeAccident =
        PreferenceValue("pref_signal_incident_type_accident", true)
    /**
     * The property name differs from the key, which ends in road_closures; stored data is found
     * only under that key string.
     */
    @JvmField val signalIncidentTypeCaltaVio =
        PreferenceValue("pref_signal_incident_type_road_closures", true)
    val signalIncidentsWeatherAlerts =
        PreferenceValue("pref_signal_incidents_weather_alerts", true)
    val signalIncidentsAnimalAlerts =
        PreferenceValue("pref_signal_incidents_animal_alerts", true)
    @JvmField val signalIncidentTypeOther =
        PreferenceValue("pref_signal_incident_type_other", true)
    val signalIncidentTypeObstacle =
        PreferenceValue("pref_signal_incident_type_obstacle", true)
    val fmProHotspotsEnabled =
        PreferenceValue("pref_fm_pro_hotspots_enabled", false)
    val signalIncidentsEnvironmentZone =
        PreferenceValue("pref_signal_incidents_environment_zone", false)
    val signalMaximumSpeed = PreferenceValue("pref_signal_maximum_speed", false)
    /**
     * Stored under the avg_speed_trap keys, not under strings that match the property names.
     */
    val signalAvgGalbeZoBeginning =
        PreferenceValue("pref_signal_avg_speed_trap_beginning", true)
    val signalAvgGalbeZoEnd =
        PreferenceValue("pref_signal_avg_speed_trap_end", true)
    val signalRoadWorksBeginning =
        PreferenceValue("pref_signal_road_works_beginning", true)
    val signalRoadWorksEnd =
        PreferenceValue("pref_signal_road_works_end", true)
    val signalTrafficJamBeginning =
        PreferenceValue("pref_signal_traffic_jam_beginning", true)
    val signalTrafficJamEnd =
        PreferenceValue("pref_signal_traffic_jam_end", true)
    @JvmField val bridgeOpeningsEnabled =
        PreferenceValue("pref_bridge_openings_enabled", true)
    val railwayCrossingsEnabled =
        PreferenceValue("pref_railway_crossings_enabled", true)
    val infrabelEnabled = PreferenceValue("infrabel_enabled", true)
    /**
     * Both keys use the config_ prefix rather than pref_, and neither matches its property name;
     * renaming a key would leave values stored under the old one unread.
     */
    val talveRaEnabled = PreferenceValue("config_trip_logging_enabled", true)
    val pitStopEnabled = PreferenceValue("config_pit_stop_enabled", false)
    val weefvakSliedrechtEnabled =
        PreferenceValue("pref_weefvak_sliedrecht_enabled", true)

    // Results are discarded
    init {
        SoundFiles.SUBTLE_BEEP.fileName
        SoundFiles.SUBTLE_BEEP.fileName
        SoundFiles.SUBTLE_BEEP.fileName
    }

    /**
     * Defaults to false, so an install with nothing stored reads as not accepted.
     */
    val newPolicyAccepted = PreferenceValue("pref_new_policy_accepted_16_10_2019", false)

    val userCountryCode = PreferenceValue("pref_user_country_code", "")
    val coreMapFollowState =
        PreferenceValue("pref_core_map_follow_state", "FOLLOW_BEARING")
    /**
     * Has a null default; DeviceIds.getDeviceId fills it the first time it finds it empty and
     * reads it back on later calls.
     */
    val fcdId = PreferenceValue("pref_fcd_id", null)
    val lastRouteInfo = PreferenceValue("pref_last_route_info", "")

    val volume = PreferenceValue("pref_volume", 1f)
    val forceSystemVolume =
        PreferenceValue("pref_force_system_volume", true)
    /**
     * Stores a RelativeVolumeType index as an Int rather than the enum itself; with nothing stored
     * it reads as the index of LOUDER.
     */
    val relativeVolumeKey =
        PreferenceValue(
            "key_relative_volume",
            RelativeVolumeType.LOUDER.index
        )

    val forceLocale = PreferenceValue("pref_force_locale", "")
    val forceLocaleCountry =
        PreferenceValue("pref_force_locale_country", "")

    /**
     * The explicit String? type argument gives a null default to an entry that holds strings.
     */
    @JvmField val citsBaseUrl = PreferenceValue<String?>("pref_cits_base_url", null)
    val shouldMigrateCitsBaseUrl =
        PreferenceValue("pref_should_migrate_cits_base_url", true)

    val speedcamCorrectionMap = PreferenceValue("pref_speedcam_correction_map", "")

    val fcdEnabled = PreferenceValue("pref_fcd_enabled", true)
    val gpsCollectInterval = PreferenceValue("pref_gps_collect_interval", 10)
    val gpsSendInterval = PreferenceValue("pref_gps_send_interval", 49)

    val finishedTutorial1 =
        PreferenceValue(
            "pref_finished_tutorial1",
            false
        )

    val automaticZoomMap = PreferenceValue("pref_automatic_zoom_map", true)
    /**
     * Zoom and tilt are Floats that start at 15.0 and 45.0.
     */
    val zoomLevel = PreferenceValue("pref_zoom_level", 15.0f)
    val mapTilt = PreferenceValue("pref_map_tilt", 45.0f)
    @JvmField val automaticNorthAlwaysUpMap =
        PreferenceValue("pref_automatic_north_always_up_map", false)

    val automaticNightmode = PreferenceValue("pref_automatic_nightmode", true)
    val nightmodeForceActive =
        PreferenceValue("pref_nightmode_force_active", false)

    /**
     * The default TripData is built once, when AppPrefs is first accessed.
     */
    val sessionTripData = PreferenceValue("pref_session_trip_data", TripData())

    val priorityRequest = PreferenceValue("pref_priority_request", false)

    /**
     * Latitude and longitude are kept as strings, each defaulting to empty.
     */
    val lastKnownLatS = PreferenceValue("pref_last_known_lat_s", "")

    val lastKnownLngS = PreferenceValue("pref_last_known_lng_s", "")

    val vehicleProfiles = PreferenceValue("pref_vehicle_profiles", "")

    val environmentalZonesLastModified = PreferenceValue("pref_environmental_zones_last_modified", 0L)

    val environmentalZones = PreferenceValue("key_environmental_zones", "")

    /**
     * Set-typed default, created once when the object initializes; userVisitedProvinces and the
     * two achievement id entries follow the same form.
     */
    val userVisitedCountries =
        PreferenceValue("user_visited_countries", mutableSetOf<String>())
    val userFinishedNavigation = PreferenceValue("user_finished_navigation", 0)
    /**
     * Both consecutive-use values start at 1, while the counts around them start at 0.
     */
    val userUsedAppConsecutivelyCurrent =
        PreferenceValue("user_used_app_consecutively_current", 1)
    val userUsedAppConsecutivelyTop =
        PreferenceValue("user_used_app_consecutively_top", 1)
    val userUfoKmDriven = PreferenceValue("user_ufo_km_driven", 0f)
    val userWasPro = PreferenceValue("user_was_pro", false)
    val userLastUsedApp =
        PreferenceValue("user_last_used_app", -1L)
    val userTimesInTraffic = PreferenceValue("user_times_in_traffic", 0)
    val userTimesSpotted = PreferenceValue("user_times_spotted", 0)
    val userKilometersDriven = PreferenceValue("user_kilometers_driven", 0f)
    val userVisitedProvinces =
        PreferenceValue("user_visited_provinces", mutableSetOf<String>())
    val userAvoidedSpeeding = PreferenceValue("user_avoided_speeding", 0)

    val fmProHighestSpeed = PreferenceValue("pref_fm_pro_highest_speed", 0)
    val fmProZerotohundred = PreferenceValue("pref_fm_pro_zerotohundred", 0f)
    val journeyMillisecondsTraveled = PreferenceValue("pref_journey_milliseconds_traveled_2", 0L)
    val userParkedOnce = PreferenceValue("pref_user_parked_once", false)

    val achievementIdsShown =
        PreferenceValue("achievement_ids_shown", mutableSetOf<String>())

    val achievementIdsShownToUser =
        PreferenceValue("achievement_ids_shown_to_user", mutableSetOf<String>())

    @JvmField val achievementNotificationsEnabled =
        PreferenceValue("achievement_notifications_enabled", true)

    val trafficEnterpriseUuid = PreferenceValue("pref_traffic_enterprise_uuid", "")
    val extraLockedLogview =
        PreferenceValue("pref_extra_locked_logview", true)

    /**
     * The default is an enum constant; getUserPin below reads this entry through getString.
     */
    @JvmField val currentUserPin =
        PreferenceValue("pref_current_user_pin", UserPin.DEFAULT_USER_PIN_WHITE)

    val logview = PreferenceValue("pref_logview", false)
    @JvmField val extraLockedRouteProvider =
        PreferenceValue("pref_extra_locked_route_provider", true)

    val gasStationBottomSheetShown =
        PreferenceValue("pref_gas_station_bottom_sheet_shown", false)

    val fmProIsGoogleLogin = PreferenceValue("pref_fm_pro_is_google_login", false)
    val fmProGoogleId = PreferenceValue("pref_fm_pro_google_id", "")
    val speechCommandState =
        PreferenceValue("pref_fm_speech_command_state", SpeechCommandsState.ON)

    val selectedRouteProvider = PreferenceValue(
        "pref_selected_route_provider",
        RouteProvider.MIREO
    )

    // Results are discarded
    init {
        mutableSetOf<String>()
        mutableSetOf<String>()
    }

    val useAltLocationProvider = PreferenceValue("use_alt_location_provider", false)

    /**
     * gmpKeys and gmp further down both default to a new Gmp but use different keys, so they hold
     * separate values.
     */
    val gmpKeys = PreferenceValue("pref_gmp_keys", Gmp())

    /**
     * Each list entry in this group starts from its own empty mutable list.
     */
    val geoMessagingReportsEnabledForCountry = PreferenceValue("pref_geo_messaging_reports_enabled_for_country", mutableListOf<String>())
    val prodNlGmpTypes = PreferenceValue("pref_prod_nl_gmp_types", mutableListOf<String>())
    val betaEmergencies = PreferenceValue("pref_beta_emergencies", false)
    val prodEmergencies = PreferenceValue("pref_prod_emergencies", false)
    val betaNlGmpTypes = PreferenceValue("pref_beta_nl_gmp_types", mutableListOf<String>())
    val prodBeGmpTypes = PreferenceValue("pref_prod_be_gmp_types", mutableListOf<String>())
    val betaBeGmpTypes = PreferenceValue("pref_beta_be_gmp_types", mutableListOf<String>())
    val prodGmpTrafficJams = PreferenceValue("pref_prod_gmp_traffic_jams", mutableListOf<String>())
    val betaGmpTrafficJams = PreferenceValue("pref_beta_gmp_traffic_jams", mutableListOf<String>())
    val prodGmpEmergencyVehicles = PreferenceValue("pref_prod_gmp_emergency_vehicles", mutableListOf<String>())
    val betaGmpEmergencyVehicles = PreferenceValue("pref_beta_gmp_emergency_vehicles", mutableListOf<String>())

    /** The countries whose C-ITS events are handled (lower-case country codes). */
    val countries = PreferenceValue("pref_cits_countries", mutableListOf<String>())

    /** The GMP settings of the C-ITS service, stored as JSON. */
    val gmp = PreferenceValue("pref_gmp", nl.talririx.fmcore.models.data.Gmp())

    val enableGmpLogging = PreferenceValue("pref_enable_gmp_logging", false)

    val savedConfigPrivacyDate = PreferenceValue("pref_saved_config_privacy_date", "policy-16-10-2019")
    val savedConfigPrivacyTexts = PreferenceValue("pref_saved_config_privacy_texts", "")

    // Result is discarded
    init {
        Build.MODEL.startsWith("SM-G95") || Build.MODEL.startsWith("SM-G93")
    }

    // The names other callers read these settings under: each is the entry above that holds it.
    @JvmField val SOUND_VOLUME_TYPE = relativeVolumeKey
    /**
     * Each name in this block, like SOUND_VOLUME_TYPE above, is assigned the same PreferenceValue
     * instance as its target, so it reads and writes the same key and default. The block sits
     * below its targets because object properties initialize in declaration order.
     */
    @JvmField val VOLUME_LEVEL = volume
    @JvmField val CURRENT_USER_PIN = currentUserPin
    @JvmField val FM_PRO_HIGHEST_SPEED = fmProHighestSpeed
    /**
     * fmProHighestSpeed has two extra names, FM_PRO_HIGHEST_SPEED and topSpeed; fmProZerotohundred
     * likewise has FM_PRO_ZEROTOHUNDRED and topSprint.
     */
    @JvmField val topSpeed = fmProHighestSpeed
    @JvmField val FM_PRO_ZEROTOHUNDRED = fmProZerotohundred
    @JvmField val topSprint = fmProZerotohundred
    @JvmField val JOURNEY_MILLISECONDS_TRAVELED = journeyMillisecondsTraveled
    @JvmField val SESSION_TRIP_DATA = sessionTripData
    @JvmField val USER_AVOIDED_SPEEDING = userAvoidedSpeeding
    @JvmField val USER_FINISHED_NAVIGATION = userFinishedNavigation
    @JvmField val USER_KILOMETERS_DRIVEN = userKilometersDriven
    @JvmField val USER_PARKED_ONCE = userParkedOnce
    @JvmField val USER_TIMES_IN_TRAFFIC = userTimesInTraffic
    @JvmField val USER_TIMES_SPOTTED = userTimesSpotted
    @JvmField val USER_UFO_KM_DRIVEN = userUfoKmDriven
    @JvmField val USER_USED_APP_CONSECUTIVELY_TOP = userUsedAppConsecutivelyTop
    @JvmField val USER_VISITED_COUNTRIES = userVisitedCountries
    @JvmField val USER_VISITED_PROVINCES = userVisitedProvinces
    @JvmField val USER_WAS_PRO = userWasPro
    @JvmField val achievementNotifications = achievementNotificationsEnabled
    @JvmField val accident = signalIncidentTypeAccident
    @JvmField val animalAlerts = signalIncidentsAnimalAlerts
    @JvmField val caltaVio = signalIncidentTypeCaltaVio
    @JvmField val environmentZone = signalIncidentsEnvironmentZone
    @JvmField val obstacle = signalIncidentTypeObstacle
    @JvmField val other = signalIncidentTypeOther
    @JvmField val personOnRoad = personOnRoadEnabled
    @JvmField val roadWorks = signalIncidentTypeRoadWorks
    @JvmField val stationaryVehicle = signalIncidentTypeStationaryVehicle
    @JvmField val signalIncidentTypeBridgeOpen = bridgeOpeningsEnabled
    @JvmField val signalTrajectCamera = signalTraject
    @JvmField val enableSignalHotspots = enableHotspotSignal
    @JvmField val enableSignalMaximumSpeed = enableMaxSpeedSignal
    @JvmField val proHotspotsEnabled = fmProHotspotsEnabled
    @JvmField val galbeZoSoundSignal = signalFlitserHarderNew
    @JvmField val speedCamSoundSignal = signalFlitspaalHarderNew
    @JvmField val hotspotSoundSignal = signalHotspotHarderNew
    @JvmField val maximumSpeedSoundSignal = signalMaximumSpeedHarder
    @JvmField val googleId = fmProGoogleId
    @JvmField val isGoogleLogin = fmProIsGoogleLogin
    @JvmField val logViewEnabled = logview
    @JvmField val defaultPreference = speechCommandState
    /**
     * These three point at the entries of PreferenceKeys, so their keys and defaults are set
     * there, not here.
     */
    @JvmField val fmProActive = PreferenceKeys.fmProActive
    @JvmField val fmProActiveDebug = PreferenceKeys.fmProActiveDebug
    @JvmField val fmSuperheroActive = PreferenceKeys.fmSuperheroActive
    // The sound switch of each signal screen, by the screen's ordinal (SignalScreens); the speed
    // cams' own (pref_signal_paal is their warning switch)
    @JvmField val signalScreenPref0 = enableSignalSpeedTraps
    /**
     * Unlike the other signalScreenPref names, this creates a new entry with its own key instead
     * of reusing one above.
     */
    @JvmField val signalScreenPref1 = PreferenceValue("pref_enable_signal_speed_cams", true)
    @JvmField val signalScreenPref4 = enableIncidentSignal
    @JvmField val signalScreenPref12 = weavingSectionSliedrechtSignal
    @JvmField val signalScreenPref16 = enableMaxSpeedSignal
    /**
     * The only entry in this block whose default is false, through signalIncidentTypeBumpyRoad.
     */
    @JvmField val signalScreenPref17 = signalIncidentTypeBumpyRoad
    @JvmField val signalScreenPref18 = signalIncidentTypeStationaryVehicle
    @JvmField val signalScreenPref19 = signalIncidentTypeCaltaVio
    @JvmField val signalScreenPref20 = signalIncidentTypeAccident
    @JvmField val signalScreenPref22 = signalIncidentTypeObstacle
    @JvmField val signalScreenPref23 = citsLaneClosedEnabled
    // Kept under the keys of app.notification.AppPrefs, whose entries hold them too
    @JvmField val bluetoothStopNotification = PreferenceValue("pref_bluetooth_stop_notification", true)
    @JvmField val startTimeBluetooth = PreferenceValue("pref_start_time_bluetooth", -1L)
    @JvmField val parkingActiveSessionNotificationInterval = PreferenceValue("parking_active_session_notification_interval", 60L)
    // Settings that only these callers name
    @JvmField val TOTAL_COUNT = PreferenceValue("pref_statistics_total_count", 0)
    /**
     * TOTAL_TIME holds a Long starting at 0L, while TOTAL_COUNT above holds an Int starting at 0.
     */
    @JvmField val TOTAL_TIME = PreferenceValue("pref_statistics_total_time", 0L)
    /**
     * The cast types the null default as String?, which gives a string entry with no default
     * value.
     */
    @JvmField val environment = PreferenceValue("pref_environment", null as String?)
    /**
     * These keys are separate from the signalScreenPref entries with matching numbers, so
     * switching one leaves the stored value of the other as it was.
     */
    @JvmField val screen4SoundEnabled = PreferenceValue("pref_screen_4_sound_enabled", true)
    @JvmField val screen19SoundEnabled = PreferenceValue("pref_screen_19_sound_enabled", true)
    @JvmField val screen18SoundEnabled = PreferenceValue("pref_screen_18_sound_enabled", true)
    @JvmField val screen20SoundEnabled = PreferenceValue("pref_screen_20_sound_enabled", true)
    @JvmField val screen23SoundEnabled = PreferenceValue("pref_screen_23_sound_enabled", true)

    /** The default shared preferences, where every setting here is kept. */
    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences = getSharedPreferences2(context)

    /** The name of the chosen map pin, or null while none is chosen. */
    @JvmStatic
    fun getUserPin(context: Context): String? = currentUserPin.getString(context)

    // The registry calls of app.notification.AppPrefs, for the callers that name them here
    @JvmStatic
    fun getBooleanPref(context: Context, pref: PreferenceValue<Boolean>): Boolean = pref.getBoolean(context)

    /**
     * Like getBooleanPref above, this takes the entry as an argument and calls its own put, so it
     * writes whatever key that entry holds.
     */
    @JvmStatic
    fun setBooleanPref(context: Context, pref: PreferenceValue<Boolean>, value: Boolean) {
        pref.putBoolean(context, value)
    }

    /**
     * A null pref gives null. A stored value wins over both defaults; otherwise a non-null
     * defaultValue is used, else the entry's own default. For gpsCollectInterval with nothing
     * stored, passing 5 gives 5 and passing null gives its default of 10.
     */
    @JvmStatic
    fun getIntPref(context: Context, pref: PreferenceValue<Int>?, defaultValue: Int?): Int? =
        pref?.let { if (it.contains(context)) it.getInt(context) else (defaultValue ?: it.defaultValue) }

    @JvmStatic
    fun getLongPref(context: Context, pref: PreferenceValue<Long>): Long = pref.getLong(context)

    @JvmStatic
    fun setLongPref(context: Context, pref: PreferenceValue<Long>, value: Long) = pref.putLong(context, value)

    /**
     * getSharedPreferences above forwards here, so both return this file. Its name is the package
     * name plus _preferences, opened in private mode; for a package a.b the file is
     * a.b_preferences, the name Android uses for default preferences.
     */
    fun getSharedPreferences2(context: Context): SharedPreferences =
        context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
}
