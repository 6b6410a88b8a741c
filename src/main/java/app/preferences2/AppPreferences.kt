/*
 * Gathers the app's settings in two groups. The instance properties are Preference objects over
 * the injected DataStore. Each has a fixed key and a default, which read() and flow return while
 * the key is absent or a store read fails with an IOException. Callers collect flow, or call
 * read() and save() from coroutines. The companion object exposes entries handled through AppPrefs
 * under fixed names, often two names for one entry. Its static helpers only forward to AppPrefs
 * calls, so Java code can reach them without an instance.
 */
package app.preferences2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import android.content.Context
import app.core.AppPrefs as CoreAppPrefs
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.prefs.PreferenceValue
import javax.inject.Inject
import nl.talririx.models.data.preferences.AppPreference
import nl.talririx.fmcore.data.enums.MapLibreStyle

/**
 * The AppPreferences class implements access to various preferences.
 */
class AppPreferences @Inject constructor(dataStore: DataStore<Preferences>) {

    /**
     * True until saved otherwise. Because the key string is what is stored, renaming it makes
     * existing users read the default again.
     */
    val audioDuckingEnabled =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_audio_ducking_enabled"),
            true,
        )

    /**
     * Starts true, unlike the three jalleZa switches below, which start false. The key string is
     * not derived from the property name, so each must be kept as written.
     */
    val jalleZaLocked =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_traffic_signs_locked"),
            true,
        )

    /**
     * Defaults to false. The toggleValue extension reads the current value and saves its negation.
     */
    val jalleZaInAreaEnabled =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_traffic_signs_in_area_enabled"),
            false,
        )

    val jalleZaNoAccessEnabled =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_traffic_signs_no_access_enabled"),
            false,
        )

    val jalleZaOtherEnabled =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_traffic_signs_other_enabled"),
            false,
        )

    /**
     * A string set that starts empty. addValue and removeValues read the whole set, change a copy
     * and save the full set back.
     */
    val norsavexLicensePlates =
        Preference(
            dataStore,
            stringSetPreferencesKey("pref_norsavex_licenseplates"),
            emptySet(),
        )

    /**
     * An Int counter that starts at 0. Incrementing it means a read() followed by a save() of the
     * new value.
     */
    val trafficCamsPassed =
        Preference(
            dataStore,
            intPreferencesKey("pref_traffic_cams_passed"),
            0,
        )

    /**
     * Starts false until saved; nothing in this class sets it.
     */
    val trafficCamsNotificationShown =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_traffic_cams_notification_shown"),
            false,
        )

    /**
     * An Int that defaults to 30. It is stored and returned as is, with no range check here.
     */
    val maxSpeedUpdateInterval =
        Preference(
            dataStore,
            intPreferencesKey("pref_max_speed_update_interval"),
            30,
        )

    /**
     * Holds a style's prefName string rather than the enum itself, with the DEFAULT style's name
     * as the default value.
     */
    val overrideMapStyle =
        Preference(
            dataStore,
            stringPreferencesKey("pref_override_map_style"),
            MapLibreStyle.DEFAULT.prefName,
        )

    val mapShowZoomLevel =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_map_show_zoom_level"),
            false,
        )

    val mapShowTraceLines =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_map_show_trace_lines"),
            false,
        )

    val mapShowTfpLines =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_map_show_tfp_lines"),
            false,
        )

    /**
     * The only map switch here that defaults to true. The key string differs from the property
     * name, and the key is what decides which stored value is read.
     */
    val mapShowDaltaRio =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_map_show_traffic_bar"),
            true,
        )

    /**
     * Kept under its own key, separate from mapShowDaltaRio, and defaults to false.
     */
    val mapShowLegacyDaltaRio =
        Preference(
            dataStore,
            booleanPreferencesKey("pref_map_show_legacy_traffic_bar"),
            false,
        )

    /**
     * The settings kept in the default shared preferences, under the names the settings screens
     * read and write them by, with the calls they use: each is the entry of [AppPrefs] or
     * [PreferenceKeys] that holds the setting (one key, one value).
     */
    companion object {
        // APP_AUTO_CLOSE and autoClose name the same object, so reading or writing through either
        // name affects one setting. The same holds for each pair below that points at one entry.
        @JvmField val APP_AUTO_CLOSE = AppPrefs.SOUNDOFF_AUTO_CLOSE
        @JvmField val autoClose = AppPrefs.SOUNDOFF_AUTO_CLOSE
        @JvmField val APP_AUTO_START_BLUETOOTH = AppPrefs.AUTO_START_BLUETOOTH
        @JvmField val autoStartBluetooth = AppPrefs.AUTO_START_BLUETOOTH
        @JvmField val APP_AUTO_CLOSE_BLUETOOTH = AppPrefs.AUTO_CLOSE_BLUETOOTH
        @JvmField val autoCloseBluetooth = AppPrefs.AUTO_CLOSE_BLUETOOTH
        @JvmField val AUTOSTART_IN_BACKGROUND = AppPrefs.BLUETOOTH_AUTOSTART_BACKGROUND
        @JvmField val autoStartInBackground = AppPrefs.BLUETOOTH_AUTOSTART_BACKGROUND
        @JvmField val AUTOSTART_ACTIVE_SERVICE = AppPrefs.BLUETOOTH_AUTOSTART_ACTIVE_SERVICE
        @JvmField val activeService = AppPrefs.BLUETOOTH_AUTOSTART_ACTIVE_SERVICE
        // Created here with a default of true rather than taken from AppPrefs;
        // showClosedNotification is the same object.
        @JvmField val SHOW_CLOSED_NOTIFICATION = AppPreference("pref_show_closed_notification", true)
        @JvmField val showClosedNotification = SHOW_CLOSED_NOTIFICATION
        @JvmField val BLOCK_SOCIAL_MEDIA = AppPrefs.BLOCK_SOCIALMEDIA
        @JvmField val FORCE_SPEAKER = AppPrefs.FORCE_SPEAKER
        @JvmField val FORCE_MEDIA_STREAM = AppPrefs.FORCE_STREAM_MEDIA
        @JvmField val FORCE_ALARM_STREAM = AppPrefs.FORCE_STREAM_ALARM
        @JvmField val STARTUP_SOUND = AppPrefs.STARTUP_SOUND
        @JvmField val SHUTDOWN_SOUND = AppPrefs.SHUTDOWN_SOUND
        @JvmField val VIBRATE_SHORT = AppPrefs.SOUNDOFF_VIBRATE
        @JvmField val VIBRATE_LONG = AppPrefs.SOUNDOFF_VIBRATE_2X
        // BLUETOOTH_HSP and HSP_ENABLED both point at SIMULATE_CALL_FIX.
        @JvmField val BLUETOOTH_HSP = AppPrefs.SIMULATE_CALL_FIX
        @JvmField val HSP_ENABLED = AppPrefs.SIMULATE_CALL_FIX
        /** The sound delay switch: the front speaker fix, whose delay (soundDelay) the slider sets. */
        @JvmField val SOUND_DELAY = AppPrefs.FRONT_SPEAKER_FIX
        // This is AUDIO_DELAY, a different entry from SOUND_DELAY above, so the switch and the
        // value it enables are stored apart.
        @JvmField val soundDelay = AppPrefs.AUDIO_DELAY
        @JvmField val START_OVERLAY = AppPrefs.SHOW_OVERLAY
        @JvmField val START_OVERLAY_HORIZONTAL = AppPrefs.showOverlayHorizontal
        @JvmField val FAVORITES_NL = AppPrefs.FAVORIETEN
        @JvmField val FAVORITES_OTHER = AppPrefs.FAVORIETEN_BE
        // Passed to the same get and set helpers as every other entry here.
        @JvmField val KEY_PARKING_4411_OAUTH_TOKEN = AppPrefs.AUTH_TOKEN_KEY
        @JvmField val PARKING_NOTIFICATION_ENABLED = AppPrefs.PARKING_SESSION_NOTIFICATION_ENABLED
        // Both parking notification names resolve to the same entry, and the suggestion pair below
        // does as well.
        @JvmField val PARKING_SESSION_NOTIFICATION_ENABLED = AppPrefs.PARKING_SESSION_NOTIFICATION_ENABLED
        @JvmField val PARKING_SUGGESTION_ENABLED = AppPrefs.PARKING_SESSION_SUGGESTION_ENABLED
        @JvmField val PARKING_SESSION_SUGGESTION_ENABLED = AppPrefs.PARKING_SESSION_SUGGESTION_ENABLED
        @JvmField val PARKING_NOTIFICATION_INTERVAL = AppPrefs.PARKING_SESSION_NOTIFICATION_INTERVAL
        @JvmField val PRO_IS_ACTIVE = AppPrefs.PRO_ACTIVE
        @JvmField val SUPERHERO_IS_ACTIVE = AppPrefs.SUPERHERO_ACTIVE
        // Created here with a default of false; LOGIN_KEY is the same object.
        @JvmField val PRO_IS_FACEBOOK_LOGIN = AppPreference("pref_fm_pro_is_facebook_login", false)
        @JvmField val LOGIN_KEY = PRO_IS_FACEBOOK_LOGIN
        // These two are the same objects as secondsInAdvanceOrdinal2 and secondsInAdvanceOrdinal3,
        // so changing one changes the other.
        @JvmField val SECTION_CONTROL_SECONDS = AppPrefs.REMINDER_SECTION_CONTROL_SECONDS
        @JvmField val TRAFFIC_JAM_SECONDS = AppPrefs.REMINDER_TRAFFIC_JAM_SECONDS
        // The seconds in advance a warning sounds, by the ordinal of its signal screen
        @JvmField val secondsInAdvanceOrdinal0 = AppPrefs.REMINDER_GALBEZO_SECONDS
        @JvmField val secondsInAdvanceOrdinal1 = AppPrefs.REMINDER_SPEEDCAMERA_SECONDS
        @JvmField val secondsInAdvanceOrdinal2 = AppPrefs.REMINDER_SECTION_CONTROL_SECONDS
        @JvmField val secondsInAdvanceOrdinal3 = AppPrefs.REMINDER_TRAFFIC_JAM_SECONDS
        @JvmField val secondsInAdvanceOrdinal5 = AppPrefs.REMINDER_HOTSPOT_SECONDS
        @JvmField val secondsInAdvanceOrdinal6 = AppPrefs.REMINDER_ROADWORKS_SECONDS
        // Points at MAX_SPEED_ALLOWED, not at one of the REMINDER_ entries.
        @JvmField val secondsInAdvanceOrdinal16 = AppPrefs.MAX_SPEED_ALLOWED
        @JvmField val VEHICLE_HEIGHT = AppPrefs.VEHICLE_HEIGHT
        @JvmField val VEHICLE_WIDTH = AppPrefs.VEHICLE_WIDTH
        @JvmField val VEHICLE_WEIGHT = AppPrefs.VEHICLE_WEIGHT
        @JvmField val VEHICLE_TRAILER = AppPrefs.vehicleTrailer
        @JvmField val VEHICLE_WEIGHT_TRAILER = AppPrefs.vehicleWeightTrailer
        @JvmField val CITS_FORCED_MOVEMENT = AppPrefs.citsForceAllVris
        // Defaults to an empty mutable set and is read through getStringSet.
        @JvmField val mutedSpeedCamIds = AppPreference("pref_muted_speed_cam_ids", mutableSetOf<String>())
        // A Long with a default of 0L, read through getLong.
        @JvmField val groundOffsetKey = AppPreference("pref_speech_report_ground_offset", 0L)
        // Read through getVTrafficState.
        @JvmField val vTrafficState = AppPreference("pref_vtraffic_state", "")
        @JvmField val staticMode = PreferenceKeys.staticMode
        @JvmField val talririxDeviceVolume = PreferenceKeys.fmOneVolume
        /** Starting with the first device generation: turned off once its last device is unpaired. */
        @JvmField val fmOnePreference = PreferenceKeys.fmOneAutoStart
        @JvmField val speechCommandState = CoreAppPrefs.speechCommandState
        // These two use the PreferenceValue type rather than AppPreference.
        @JvmField val paymentMethodSelected = PreferenceValue("pref_payment_method_selected", false)
        @JvmField val CITS_NUMBER = PreferenceValue("pref_cits_number", "")

        // Forwards to AppPrefs.get. getValue below is the same call under another name, just as
        // setValue repeats set.
        @JvmStatic fun <T> get(context: Context, pref: AppPreference<T>): T = AppPrefs.get(context, pref)

        @JvmStatic fun <T> set(context: Context, pref: AppPreference<T>, value: T) = AppPrefs.set(context, pref, value)

        @JvmStatic fun <T> getValue(context: Context, pref: AppPreference<T>): T = AppPrefs.get(context, pref)

        @JvmStatic fun <T> setValue(context: Context, pref: AppPreference<T>, value: T) = AppPrefs.set(context, pref, value)

        /** context may be null (a fragment's activity or context as it reads them), as AppPrefs.getBooleanPref takes it. */
        @JvmStatic fun getBoolean(context: Context?, pref: AppPreference<Boolean>): Boolean = AppPrefs.getBooleanPref(context, pref)

        // Forwards to AppPrefs.setBooleanPref, and the context must be non-null here.
        @JvmStatic fun setBoolean(context: Context, pref: AppPreference<Boolean>, value: Boolean) = AppPrefs.setBooleanPref(context, pref, value)

        /** A non-null [defaultValue] is used while nothing is stored, as getIntPref does. */
        @JvmStatic fun getInteger(context: Context, pref: AppPreference<Int>, defaultValue: Int?): Int = AppPrefs.getIntPref(context, pref, defaultValue)

        /** The stored value, or the preference's own default while nothing is stored. */
        @JvmStatic fun getInteger(context: Context, pref: AppPreference<Int>): Int? = AppPrefs.getIntPref(context, pref, null)

        // Makes the same call as the three-argument getInteger.
        @JvmStatic fun read(context: Context, pref: AppPreference<Int>, defaultValue: Int?): Int = AppPrefs.getIntPref(context, pref, defaultValue)

        // Forwards to AppPrefs.setIntPref.
        @JvmStatic fun setInteger(context: Context, pref: AppPreference<Int>, value: Int) = AppPrefs.setIntPref(context, pref, value)

        // Returns a non-null Long from AppPrefs.getLongPref.
        @JvmStatic fun getLong(context: Context, pref: AppPreference<Long>): Long = AppPrefs.getLongPref(context, pref)

        // Returns a non-null String from AppPrefs.getStringPref.
        @JvmStatic fun getString(context: Context, pref: AppPreference<String>): String = AppPrefs.getStringPref(context, pref)

        // setString and saveString both forward to setStringPref and accept a null value.
        @JvmStatic fun setString(context: Context, pref: AppPreference<String>, value: String?) = AppPrefs.setStringPref(context, pref, value)

        @JvmStatic fun saveString(context: Context, pref: AppPreference<String>, value: String?) = AppPrefs.setStringPref(context, pref, value)

        // Uses the generic AppPrefs.get, typed to a mutable string set.
        @JvmStatic fun getStringSet(context: Context, pref: AppPreference<MutableSet<String>>): MutableSet<String> = AppPrefs.get(context, pref)

        /** The state of the V-Traffic end of life ("END_OF_LIFE" once announced). */
        @JvmStatic fun getVTrafficState(context: Context): String = AppPrefs.getStringPref(context, vTrafficState)
    }
}
