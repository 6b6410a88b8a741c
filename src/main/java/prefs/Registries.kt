package prefs

import android.content.Context
import app.core.AppPrefs as CoreAppPrefs
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.prefs.PreferenceValue
import nl.talririx.models.data.preferences.AppPreference

/*
 * The settings registries the screens name by other names. Each entry is the entry of
 * app.core.AppPrefs, app.notification.AppPrefs or PreferenceKeys that holds the setting (one key,
 * one value); the few settings only these callers name are kept under keys of their own.
 */

/** The sound settings of the sound screen. */
object Prefs {
    @JvmField val audioDelay = AppPrefs.AUDIO_DELAY
    @JvmField val forceAlarmStream = AppPrefs.FORCE_STREAM_ALARM
    @JvmField val forceMediaStream = AppPrefs.FORCE_STREAM_MEDIA
    @JvmField val forceSpeaker = AppPrefs.FORCE_SPEAKER
    @JvmField val frontSpeakerFix = AppPrefs.FRONT_SPEAKER_FIX
    @JvmField val shutdownSound = AppPrefs.SHUTDOWN_SOUND
    @JvmField val simulateCallFix = AppPrefs.SIMULATE_CALL_FIX

    @JvmStatic fun getBoolean(context: Context, pref: AppPreference<Boolean>): Boolean = AppPrefs.getBooleanPref(context, pref)

    @JvmStatic fun getFloat(context: Context, pref: AppPreference<Float>): Float = AppPrefs.getFloatPref(context, pref)
}

/** The volume and speech settings of the sound screen. */
object SoundPrefKeys {
    @JvmField val forceSystemVolume = CoreAppPrefs.forceSystemVolume
    @JvmField val relativeVolumeKey = CoreAppPrefs.relativeVolumeKey
    @JvmField val speechCommandState = CoreAppPrefs.speechCommandState
    @JvmField val volume = CoreAppPrefs.volume
}

/** The vehicle measures and report filter the C-ITS service reads. */
object SharedPrefs {
    @JvmField val truckHeight = AppPrefs.VEHICLE_HEIGHT
    @JvmField val truckWidth = AppPrefs.VEHICLE_WIDTH
    @JvmField val truckWeight = AppPrefs.VEHICLE_WEIGHT
    @JvmField val incidentFilterId = AppPrefs.INCIDENT_FILTER_ID

    /** The stored value, or [defaultValue] while nothing is stored. */
    @JvmStatic fun get(context: Context, pref: AppPreference<Int>, defaultValue: Int): Int = AppPrefs.getIntPref(context, pref, defaultValue)

    @JvmStatic fun getStringPref(context: Context, pref: AppPreference<String>): String = AppPrefs.getStringPref(context, pref)
}

/** The warning settings (seconds in advance, tolerances) of the warnings screen. */
object WarningPrefs {
    @JvmField val signalPaalWhenTooFast = AppPrefs.FLITS_SPEED_NOTIFICATION
    @JvmField val signalAvgSpeedCheckWhenTooFast = AppPrefs.AVG_SPEED_NOTIFICATION_ENABLED
    @JvmField val signalGalbeZoSeconds = AppPrefs.REMINDER_GALBEZO_SECONDS
    @JvmField val signalSpeedCamSeconds = AppPrefs.REMINDER_SPEEDCAMERA_SECONDS
    @JvmField val signalSectionControlSeconds = AppPrefs.REMINDER_SECTION_CONTROL_SECONDS
    @JvmField val signalTrafficJamSeconds = AppPrefs.REMINDER_TRAFFIC_JAM_SECONDS
    @JvmField val signalHotspotsSeconds = AppPrefs.REMINDER_HOTSPOT_SECONDS
    @JvmField val signalRoadWorksSeconds = AppPrefs.REMINDER_ROADWORKS_SECONDS
    @JvmField val signalMaximumSpeedOverLimit = AppPrefs.MAX_SPEED_ALLOWED

    @JvmStatic fun getBooleanPref(context: Context, pref: AppPreference<Boolean>): Boolean = AppPrefs.getBooleanPref(context, pref)

    @JvmStatic fun getIntPref(context: Context, pref: AppPreference<Int>?, defaultValue: Int?): Int? =
        pref?.let { AppPrefs.getIntPref(context, it, defaultValue) }
}

/** The speed over the limit that a maximum-speed warning tolerates, by signal screen. */
object SignalScreenPrefs {
    @JvmField val toleranceForScreen0 = AppPrefs.speedForScreen0
    @JvmField val toleranceForScreen1 = AppPrefs.speedForScreen1
    @JvmField val toleranceForScreen2 = AppPrefs.speedForScreen2
    @JvmField val toleranceForScreen3 = AppPrefs.speedForScreen3
    @JvmField val toleranceForScreen12 = AppPrefs.speedForScreen12
    @JvmField val toleranceForScreen13 = AppPrefs.speedForScreen13
    @JvmField val toleranceForScreen22 = AppPrefs.speedForScreen22

    @JvmStatic fun getValue(context: Context, pref: AppPreference<Int>?, defaultValue: Int?): Int =
        pref?.let { AppPrefs.getIntPref(context, it, defaultValue) } ?: (defaultValue ?: 0)
}

/** The display, map and onboarding settings. */
object NightModePrefs {
    @JvmField val nightMode = CoreAppPrefs.nightmodeForceActive
    @JvmField val nightModeEnabled = CoreAppPrefs.nightmodeForceActive
    @JvmField val NIGHT_MODE_ALWAYS_ON = CoreAppPrefs.nightmodeForceActive
    @JvmField val autoNightMode = CoreAppPrefs.automaticNightmode
    @JvmField val NIGHT_MODE_AUTOMATIC = CoreAppPrefs.automaticNightmode
    @JvmField val automaticZoom = CoreAppPrefs.automaticZoomMap
    @JvmField val northAlwaysUp = CoreAppPrefs.automaticNorthAlwaysUpMap
    @JvmField val volumeLevel = CoreAppPrefs.volume
    @JvmField val volumeType = CoreAppPrefs.relativeVolumeKey
    @JvmField val speechCommandsState = CoreAppPrefs.speechCommandState
    @JvmField val userPin = CoreAppPrefs.currentUserPin
    @JvmField val citsBaseUrl = CoreAppPrefs.citsBaseUrl
    @JvmField val infrabelEnabled = CoreAppPrefs.infrabelEnabled
    @JvmField val logViewEnabled = CoreAppPrefs.logview
    @JvmField val previousPrivacyPolicyDate = CoreAppPrefs.savedConfigPrivacyDate
    @JvmField val newPrivacyPolicyDate = PreferenceValue("pref_new_privacy_policy_date", "")
    @JvmField val trafficJamEnabled = CoreAppPrefs.filemeldingenEnabled
    @JvmField val enabled = PreferenceKeys.logPrivacyData
    @JvmField val diagnosisLog = PreferenceKeys.logPrivacyData
    @JvmField val gasStationBottomSheetStopped = CoreAppPrefs.gasStationBottomSheetShown
    /** The first-run onboarding is done: the flag MainDrawerActivity reads before it starts the onboarding again. */
    @JvmField val onboardingCompleted = CoreAppPrefs.finishedTutorial1
    @JvmField val InviteInput = PreferenceValue("pref_invite_input", "")
    @JvmField val enableSignalsKey = PreferenceValue("pref_enable_incident_signals", true)
    @JvmField val warnWhenNearingKey = PreferenceValue("pref_warn_when_nearing_closure", true)
    @JvmField val citsAbroadEnabled = PreferenceValue("pref_cits_abroad_enabled", false)
    @JvmField val infrabelCollapsed = PreferenceValue("pref_infrabel_collapsed", false)
    @JvmField val logViewCollapsed = PreferenceValue("pref_log_view_collapsed", false)
    @JvmField val routeProviderCollapsed = PreferenceValue("pref_route_provider_collapsed", false)

    /** Whether the dark theme is forced on. */
    @JvmStatic fun isNightMode(context: Context): Boolean = nightMode.getBoolean(context)

    @JvmStatic fun isNightModeEnabled(context: Context): Boolean = nightMode.getBoolean(context)
}

/** The pin the user chose for the map. */
object ProfilePreferenceKeys {
    @JvmField val currentUserPin = CoreAppPrefs.currentUserPin
}

/** Whether the user ever parked. */
object ParkingPreferenceKeys {
    @JvmField val userParkedOnce = CoreAppPrefs.userParkedOnce
}

/** The what's-new items shown and when they may be shown. */
object WhatsNewPreferenceKeys {
    @JvmField val shownIds = PreferenceKeys.WHATSNEW_SHOWN_TIMESTAMPS
    @JvmField val targetingDelayMap = PreferenceKeys.WHATSNEW_FIRST_MET_TIMESTAMPS
}
