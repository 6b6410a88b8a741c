/*
 * Declares the app's preference entries as static AppPreference constants and gives static helpers
 * that read and write them. Each constant pairs a SharedPreferences key with the value a read
 * returns while that key is unset. The typed getters and setters open the default
 * SharedPreferences from the passed Context on every call, so nothing is cached here and any
 * Context of the app reaches the same store. Many public fields are second names for one object,
 * so reads and writes through any of those names reach one key. The generic get and set go through
 * PreferenceValue instead, and the short methods at the end only forward to the others.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import app.prefs.PreferenceValue;

import nl.talririx.fmcore.data.model.vehicle.VehicleType;
import nl.talririx.fmcore.models.enums.TrafficLightMovement;
import nl.talririx.models.data.preferences.AppPreference;

public final class AppPrefs {

    //DEFAULT VALUES ARE ALL AT THE INSTANTIATION OF THE APP PREF OBJECT !!!
    public static final AppPreference<Boolean> SOUNDOFF_AUTO_CLOSE = new AppPreference<>("pref_auto_close", true);
    public static final AppPreference<Boolean> AUTO_START_BLUETOOTH = new AppPreference<>("pref_auto_start_bluetooth", true);
    public static final AppPreference<Boolean> AUTO_CLOSE_BLUETOOTH = new AppPreference<>("pref_auto_close_bluetooth", true);

    /**
     * A Long entry, so it is read with getLongPref and written with setLongPref. The AppPreference
     * type parameter keeps it away from getIntPref or getBooleanPref at compile time, and the same
     * rule holds for every entry.
     */
    public static final AppPreference<Long> APP_USED_FOREGROUND = new AppPreference<>("pref_app_used_foreground", 0L);

    /**
     * The six entries from here whose keys end in _seconds are Integers under separate keys. On a
     * fresh install getIntPref(context, REMINDER_SPEEDCAMERA_SECONDS, null) returns 20, and
     * passing 5 as defValue returns 5 instead.
     */
    public static final AppPreference<Integer> REMINDER_GALBEZO_SECONDS = new AppPreference<>("pref_signal_speed_trap_seconds", 30);
    public static final AppPreference<Integer> REMINDER_SPEEDCAMERA_SECONDS = new AppPreference<>("pref_signal_speed_cam_seconds", 20);
    public static final AppPreference<Integer> REMINDER_SECTION_CONTROL_SECONDS = new AppPreference<>("pref_signal_section_control_seconds", 20);
    public static final AppPreference<Integer> REMINDER_TRAFFIC_JAM_SECONDS = new AppPreference<>("pref_signal_traffic_jam_seconds", 30);
    public static final AppPreference<Integer> REMINDER_HOTSPOT_SECONDS = new AppPreference<>("pref_signal_hotspots_seconds", 20);
    public static final AppPreference<Integer> REMINDER_ROADWORKS_SECONDS = new AppPreference<>("pref_signal_road_works_seconds", 20);
    /**
     * The aliases signalMaximumSpeed and speedForScreen22 below are this same object, so all three
     * names read and write pref_signal_maximumspeed, with default 10.
     */
    public static final AppPreference<Integer> MAX_SPEED_ALLOWED = new AppPreference<>("pref_signal_maximumspeed", 10);
    /**
     * A String entry even though it sits among Boolean toggles, and it reads as an empty string
     * until set. AVG_SPEED_NOTIFICATION_ENABLED two lines below is the Boolean entry, under a
     * different key.
     */
    public static final AppPreference<String> AVG_SPEED_NOTIFICATION = new AppPreference<>("pref_signal_avgspeedcheck_too_fast", "");
    public static final AppPreference<Boolean> FLITS_SPEED_NOTIFICATION = new AppPreference<>("pref_signal_paal_when_too_fast", false);
    public static final AppPreference<Boolean> AVG_SPEED_NOTIFICATION_ENABLED = new AppPreference<>("pref_signal_avg_speed_check_when_too_fast", true);
    /**
     * Holds one string, and getStringPref returns the default text whole; nothing in this class
     * splits it.
     */
    public static final AppPreference<String> FLITSTSPAAL_FILTER = new AppPreference<>( "pref_flitspaal_filtertypes", "NL_Traffic_Filtering_Cam");
    public static final AppPreference<String> FLITSTSPAAL_FILTER_ID = new AppPreference<>( "pref_flitspaal_filterid", "");
    public static final AppPreference<String> INCIDENT_FILTER_ID = new AppPreference<>( "pref_incident_filterid", "");
    /**
     * Still readable and writable, and the signalIncidentEnabled alias below is this same object,
     * so uses through that name reach this key too.
     */
    @Deprecated
    public static final AppPreference<Boolean> INCIDENT_SIGNAL_ENABLED = new AppPreference<>("pref_signal_incident_enabled", true);

    public static final AppPreference<Boolean> SOUNDOFF_VIBRATE = new AppPreference<>("pref_signal_vibrate", false);
    public static final AppPreference<Boolean> SOUNDOFF_VIBRATE_2X = new AppPreference<>("pref_signal_vibratelong", false);
    /**
     * The default is the AudioManager stream-type constant STREAM_ALARM, while the Bluetooth
     * variant below defaults to STREAM_MUSIC. The Boolean FORCE_STREAM_VOLUME_LEVEL is a separate
     * key.
     */
    public static final AppPreference<Integer> FORCE_STREAM_VOLUME = new AppPreference<>("pref_force_audiostream", AudioManager.STREAM_ALARM);
    public static final AppPreference<Integer> FORCE_STREAM_VOLUME_BLUETOOTH = new AppPreference<>("pref_force_audiostream_bluetooth",AudioManager.STREAM_MUSIC);
    public static final AppPreference<Boolean> FORCE_SPEAKER = new AppPreference<>("pref_force_speaker", false);
    public static final AppPreference<Boolean> FORCE_STREAM_MEDIA = new AppPreference<>("pref_force_media_stream", false);
    public static final AppPreference<Boolean> FORCE_STREAM_ALARM = new AppPreference<>("pref_force_alarm_stream", false);
    public static final AppPreference<Boolean> STARTUP_SOUND = new AppPreference<>("pref_startup_sound", false);
    public static final AppPreference<Boolean> FULL_SOUND = new AppPreference<>("pref_full_sound", false);
    public static final AppPreference<Boolean> SHUTDOWN_SOUND = new AppPreference<>("pref_shutdown_sound", false);
    public static final AppPreference<Boolean> MIGRATE_STARTUP_SOUND = new AppPreference<>("pref_migrate_startup_sound", false);
    public static final AppPreference<Boolean> FRONT_SPEAKER_FIX = new AppPreference<>("pref_front_speaker_fix", false);
    /**
     * The only Float entry: getFloatPref returns 1.0 until a value is stored. This class has no
     * typed Float setter, so writes go through set or setValue.
     */
    public static final AppPreference<Float> AUDIO_DELAY = new AppPreference<>("pref_audio_delay", 1f);
    public static final AppPreference<Boolean> SIMULATE_CALL_FIX = new AppPreference<>("pref_simulate_call_fix", false);
    public static final AppPreference<Boolean> FORCE_STREAM_VOLUME_LEVEL = new AppPreference<>("pref_force_audiostream_volume", false);
    public static final AppPreference<Boolean> BLOCK_SOCIALMEDIA = new AppPreference<>("pref_block_socialmedia", false);
    private static final AppPreference<Boolean> NIGHTMODE = new AppPreference<>("pref_nightmode", false);
    /**
     * One string with an empty default. FAVORIETEN_BE keeps its own string under a separate key,
     * so the two never share a value.
     */
    public static final AppPreference<String> FAVORIETEN = new AppPreference<>("favorieten", "");
    public static final AppPreference<String> FAVORIETEN_BE = new AppPreference<>("favorieten-be", "");
    public static final AppPreference<Boolean> PRO_ACTIVE = new AppPreference<>("pref_fm_pro_active", false);
    public static final AppPreference<Boolean> PRO_ACTIVE_DEBUG = new AppPreference<>("pref_fm_pro_active_debug", false);
    public static final AppPreference<Boolean> SUPERHERO_ACTIVE = new AppPreference<>("pref_fm_superhero_active", false);

    private static final AppPreference<Long> PARKING_LAST_CHECKED_IF_MODIFIED = new AppPreference<>("pref_parking_last_checked_if_modified_v2", 0L);
    private static final AppPreference<Long> PARKING_BE_LAST_CHECKED_IF_MODIFIED = new AppPreference<>("pref_parking_BE_last_checked_if_modified_v2", 0L);
    private static final AppPreference<Long> PARKING_LANGUAGE_LAST_CHECKED_IF_MODIFIED = new AppPreference<>("pref_language_config_last_checked_if_modified", 0L);
    private static final AppPreference<Integer> PARKING_LANGUAGE_LAST_VERSION_DOWNLOAD = new AppPreference<>("pref_language_config_last_version_download", 0);

    public static final AppPreference<Boolean> BTDISCONNECT_NOTIFICATION = new AppPreference<>("pref_bluetooth_stop_notification", true);
    /**
     * Defaults to -1, so reads return -1 until setLongPref stores a value. The startTimeBluetooth
     * alias names the same key.
     */
    public static final AppPreference<Long> BLUETOOTH_CHECKMILIS = new AppPreference<>("pref_start_time_bluetooth", -1L);
    public static final AppPreference<Boolean> BLUETOOTH_AUTOSTART_BACKGROUND = new AppPreference<>("pref_bluetooth_autostart_background", false);
    public static final AppPreference<Boolean> BLUETOOTH_AUTOSTART_ACTIVE_SERVICE = new AppPreference<>("pref_bluetooth_autostart_active_service", false);

    public static final AppPreference<Boolean> SHOW_OVERLAY = new AppPreference<>("pref_show_overlay", false);
    /**
     * Private, but the public showOverlayHorizontal alias reaches it. It defaults to true, while
     * SHOW_OVERLAY defaults to false.
     */
    private static final AppPreference<Boolean> SHOW_OVERLAY_HORIZONTAL = new AppPreference<>("pref_show_overlay_hor", true);

    /**
     * Through getStringPref an unset token comes back as an empty string, not null, so an unset
     * token and a stored empty string read the same.
     */
    public static final AppPreference<String> AUTH_TOKEN_KEY = new AppPreference<>("auth_token_4411", "");
    private static final AppPreference<String> RECENT_LICENSE_PLATE_KEY = new AppPreference<>("recent_license_plate_4411", "");
    private static final AppPreference<Integer> RECENT_LICENSE_PLATE_COUNTRY_KEY = new AppPreference<>("recent_license_plate_country_4411", 0);
    private static final AppPreference<Boolean> ENABLE_NEW_WALKTHROUGH = new AppPreference<>("pref_enable_new_walkthrough", false);
    private static final AppPreference<Integer> ACCOUNT_NOTIFICATION_COUNTER = new AppPreference<>("pref_account_notification_count", 0);

    public static final AppPreference<Boolean> PARKING_SESSION_NOTIFICATION_ENABLED = new AppPreference<>("parking_active_session_notification_enabled", true);
    public static final AppPreference<Boolean> PARKING_SESSION_SUGGESTION_ENABLED = new AppPreference<>("parking_active_session_suggestion_enabled", true);
    /**
     * A Long, unlike the Integer reminder entries above, so it goes through getLongPref and
     * setLongPref. It reads 60 until set.
     */
    public static final AppPreference<Long> PARKING_SESSION_NOTIFICATION_INTERVAL = new AppPreference<>("parking_active_session_notification_interval", 60L);

    /**
     * Stores the enum constant's name as text, so the default reads back as "CAR". getStringPref
     * returns whatever name was stored and does not check it against VehicleType.
     */
    public static final AppPreference<String> VEHICLE_TYPE = new AppPreference<>("pref_vehicle_type", VehicleType.CAR.name());
    public static final AppPreference<Integer> VEHICLE_HEIGHT = new AppPreference<>("pref_vehicle_height", 0);
    public static final AppPreference<Integer> VEHICLE_WIDTH = new AppPreference<>("pref_vehicle_width", 0);
    public static final AppPreference<Integer> VEHICLE_WEIGHT = new AppPreference<>("pref_vehicle_weight", 0);
    /**
     * Private, like VEHICLE_WEIGHT_TRAILER below, but the public vehicleTrailer and
     * vehicleWeightTrailer aliases reach both entries.
     */
    private static final AppPreference<Boolean> VEHICLE_TRAILER = new AppPreference<>("pref_vehicle_trailer", false);
    private static final AppPreference<Integer> VEHICLE_WEIGHT_TRAILER = new AppPreference<>("pref_vehicle_weight_trailer", 0);

    /**
     * Uses the same scheme as VEHICLE_TYPE: the name of a TrafficLightMovement constant,
     * "KEEP_DEFAULT" by default, stored as a String and exposed through the citsForceAllVris
     * alias.
     */
    private static final AppPreference<String> CITS_FORCE_ALL_VRIS = new AppPreference<>("pref_cits_force_all_vris", TrafficLightMovement.KEEP_DEFAULT.name());

    // The names other callers read these entries under: each is the entry above (one key, one value).
    public static final AppPreference<Boolean> fmProActive = PRO_ACTIVE;
    public static final AppPreference<Boolean> fmProActiveDebug = PRO_ACTIVE_DEBUG;
    public static final AppPreference<Boolean> fmSuperheroActive = SUPERHERO_ACTIVE;
    public static final AppPreference<Boolean> signalVibrate = SOUNDOFF_VIBRATE;
    public static final AppPreference<Boolean> signalVibrateLong = SOUNDOFF_VIBRATE_2X;
    public static final AppPreference<Boolean> autoClose = SOUNDOFF_AUTO_CLOSE;
    public static final AppPreference<Boolean> autoStartBluetooth = AUTO_START_BLUETOOTH;
    public static final AppPreference<Boolean> autoCloseBluetooth = AUTO_CLOSE_BLUETOOTH;
    public static final AppPreference<Boolean> bluetoothAutostartBackground = BLUETOOTH_AUTOSTART_BACKGROUND;
    public static final AppPreference<Boolean> bluetoothAutostartActiveService = BLUETOOTH_AUTOSTART_ACTIVE_SERVICE;
    public static final AppPreference<Boolean> bluetoothStopNotification = BTDISCONNECT_NOTIFICATION;
    public static final AppPreference<Long> startTimeBluetooth = BLUETOOTH_CHECKMILIS;
    public static final AppPreference<Boolean> blockSocialMedia = BLOCK_SOCIALMEDIA;
    public static final AppPreference<Float> audioDelay = AUDIO_DELAY;
    public static final AppPreference<Boolean> forceSpeaker = FORCE_SPEAKER;
    public static final AppPreference<Boolean> forceMediaStream = FORCE_STREAM_MEDIA;
    /**
     * forceMediaStream and FORCE_MEDIA_STREAM are both bound to FORCE_STREAM_MEDIA, so
     * pref_force_media_stream is the key whichever name a caller uses. The alarm pair below works
     * the same way.
     */
    public static final AppPreference<Boolean> FORCE_MEDIA_STREAM = FORCE_STREAM_MEDIA;
    public static final AppPreference<Boolean> forceAlarmStream = FORCE_STREAM_ALARM;
    public static final AppPreference<Boolean> FORCE_ALARM_STREAM = FORCE_STREAM_ALARM;
    public static final AppPreference<Integer> FORCE_AUDIO_STREAM = FORCE_STREAM_VOLUME;
    public static final AppPreference<Integer> FORCE_AUDIO_STREAM_BLUETOOTH = FORCE_STREAM_VOLUME_BLUETOOTH;
    public static final AppPreference<Integer> forceAudioStream = FORCE_STREAM_VOLUME;
    public static final AppPreference<Integer> forceAudioStreamBluetooth = FORCE_STREAM_VOLUME_BLUETOOTH;
    public static final AppPreference<Boolean> forceAudioStreamVolume = FORCE_STREAM_VOLUME_LEVEL;
    public static final AppPreference<Boolean> startupSound = STARTUP_SOUND;
    public static final AppPreference<Boolean> shutdownSound = SHUTDOWN_SOUND;
    public static final AppPreference<Boolean> frontSpeakerFix = FRONT_SPEAKER_FIX;
    public static final AppPreference<Boolean> simulateCallFix = SIMULATE_CALL_FIX;
    public static final AppPreference<String> favorites = FAVORIETEN;
    public static final AppPreference<String> favoritesBe = FAVORIETEN_BE;
    public static final AppPreference<Integer> signalGalbeZoSeconds = REMINDER_GALBEZO_SECONDS;
    /**
     * Worked case: setIntPref(context, SIGNAL_SPEED_TRAP_SECONDS, 45) writes
     * pref_signal_speed_trap_seconds. A later getIntPref with REMINDER_GALBEZO_SECONDS or
     * signalGalbeZoSeconds and a null defValue then returns 45 instead of 30.
     */
    public static final AppPreference<Integer> SIGNAL_SPEED_TRAP_SECONDS = REMINDER_GALBEZO_SECONDS;
    public static final AppPreference<Integer> signalSpeedCamSeconds = REMINDER_SPEEDCAMERA_SECONDS;
    public static final AppPreference<Integer> SIGNAL_SPEED_CAM_SECONDS = REMINDER_SPEEDCAMERA_SECONDS;
    public static final AppPreference<Integer> signalSectionControlSeconds = REMINDER_SECTION_CONTROL_SECONDS;
    public static final AppPreference<Integer> SIGNAL_SECTION_CONTROL_SECONDS = REMINDER_SECTION_CONTROL_SECONDS;
    public static final AppPreference<Integer> signalTrafficJamSeconds = REMINDER_TRAFFIC_JAM_SECONDS;
    public static final AppPreference<Integer> SIGNAL_TRAFFIC_JAM_SECONDS = REMINDER_TRAFFIC_JAM_SECONDS;
    public static final AppPreference<Integer> signalHotspotsSeconds = REMINDER_HOTSPOT_SECONDS;
    public static final AppPreference<Integer> SIGNAL_HOTSPOT_SECONDS = REMINDER_HOTSPOT_SECONDS;
    public static final AppPreference<Integer> signalRoadWorksSeconds = REMINDER_ROADWORKS_SECONDS;
    public static final AppPreference<Integer> SIGNAL_ROAD_WORKS_SECONDS = REMINDER_ROADWORKS_SECONDS;
    public static final AppPreference<Integer> signalMaximumSpeed = MAX_SPEED_ALLOWED;
    public static final AppPreference<Boolean> signalPaalWhenTooFast = FLITS_SPEED_NOTIFICATION;
    public static final AppPreference<String> SIGNAL_AVG_SPEED_CHECK_TOO_FAST = AVG_SPEED_NOTIFICATION;
    public static final AppPreference<Boolean> SIGNAL_AVG_SPEED_CHECK_WHEN_TOO_FAST = AVG_SPEED_NOTIFICATION_ENABLED;
    /**
     * This line and the one above both name the Boolean AVG_SPEED_NOTIFICATION_ENABLED.
     * SIGNAL_AVG_SPEED_CHECK_TOO_FAST two lines up is the String entry, so the similar names lead
     * to different keys and types.
     */
    public static final AppPreference<Boolean> avgSpeedChecksScreen = AVG_SPEED_NOTIFICATION_ENABLED;
    public static final AppPreference<String> flitspaalFilterTypes = FLITSTSPAAL_FILTER;
    public static final AppPreference<String> flitspaalFilterId = FLITSTSPAAL_FILTER_ID;
    public static final AppPreference<String> incidentFilterId = INCIDENT_FILTER_ID;
    public static final AppPreference<Boolean> signalIncidentEnabled = INCIDENT_SIGNAL_ENABLED;
    public static final AppPreference<Boolean> parkingActiveSessionNotificationEnabled = PARKING_SESSION_NOTIFICATION_ENABLED;
    /**
     * Bound to the parking session notification toggle, key
     * parking_active_session_notification_enabled with default true, whatever the name suggests.
     */
    public static final AppPreference<Boolean> alarmReminderEnabled = PARKING_SESSION_NOTIFICATION_ENABLED;
    public static final AppPreference<Boolean> parkingActiveSessionSuggestionEnabled = PARKING_SESSION_SUGGESTION_ENABLED;
    public static final AppPreference<Boolean> PARKING_ACTIVE_SESSION_SUGGESTION = PARKING_SESSION_SUGGESTION_ENABLED;
    public static final AppPreference<Long> parkingActiveSessionNotificationInterval = PARKING_SESSION_NOTIFICATION_INTERVAL;
    public static final AppPreference<String> vehicleType = VEHICLE_TYPE;
    public static final AppPreference<Integer> vehicleHeight = VEHICLE_HEIGHT;
    public static final AppPreference<Integer> vehicleWidth = VEHICLE_WIDTH;
    public static final AppPreference<Integer> vehicleWeight = VEHICLE_WEIGHT;
    public static final AppPreference<Boolean> vehicleTrailer = VEHICLE_TRAILER;
    public static final AppPreference<Integer> vehicleWeightTrailer = VEHICLE_WEIGHT_TRAILER;
    public static final AppPreference<String> citsForceAllVris = CITS_FORCE_ALL_VRIS;
    public static final AppPreference<Boolean> showOverlay = SHOW_OVERLAY;
    /**
     * Another name for SHOW_OVERLAY. OVERLAY_PERMISSION_GRANTED and NOTIFY_ON_OVERLAYS below are
     * separate keys with their own defaults.
     */
    public static final AppPreference<Boolean> overlayEnabled = SHOW_OVERLAY;
    public static final AppPreference<Boolean> showOverlayHorizontal = SHOW_OVERLAY_HORIZONTAL;
    public static final AppPreference<String> authToken = AUTH_TOKEN_KEY;

    // Settings that only these callers name.
    public static final AppPreference<Boolean> soundEnabled = new AppPreference<>("pref_parking_top_notification_sound", true);
    public static final AppPreference<Boolean> OVERLAY_PERMISSION_GRANTED = new AppPreference<>("pref_overlay_permission_granted", false);
    public static final AppPreference<Boolean> NOTIFY_ON_OVERLAYS = new AppPreference<>("pref_notify_on_overlays", true);
    /**
     * Each speedForScreen entry has its own key and a default of 10. The exception is
     * speedForScreen22, which reuses MAX_SPEED_ALLOWED and so shares pref_signal_maximumspeed.
     */
    public static final AppPreference<Integer> speedForScreen0 = new AppPreference<>("pref_signal_speed_screen_0", 10);
    public static final AppPreference<Integer> speedForScreen1 = new AppPreference<>("pref_signal_speed_screen_1", 10);
    public static final AppPreference<Integer> speedForScreen2 = new AppPreference<>("pref_signal_speed_screen_2", 10);
    public static final AppPreference<Integer> speedForScreen3 = new AppPreference<>("pref_signal_speed_screen_3", 10);
    public static final AppPreference<Integer> speedForScreen12 = new AppPreference<>("pref_signal_speed_screen_12", 10);
    public static final AppPreference<Integer> speedForScreen13 = new AppPreference<>("pref_signal_speed_screen_13", 10);
    public static final AppPreference<Integer> speedForScreen22 = MAX_SPEED_ALLOWED;


    /**
     * Fetches the Boolean value of an AppPreference instance from the default SharedPreferences
     * @param context Context
     * @param pref AppPreference
     * @return Boolean
     */
    public static Boolean getBooleanPref(Context context, AppPreference<Boolean> pref) {
        // The stored value wins, and the entry's default is returned only when the key is absent.
        // If the key was stored under another type, SharedPreferences throws ClassCastException.
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return sPrefs.getBoolean(pref.getKey(), pref.getDefaultValue());
    }

    /**
     * Stores a Boolean value to an AppPreference instance into the default SharedPreferences
     * @param context Context
     * @param pref AppPreference
     * @param value Boolean
     */
    public static void setBooleanPref(Context context, AppPreference<Boolean> pref, Boolean value) {
        // commit writes synchronously on the calling thread, and its success flag is dropped here.
        // putBoolean takes a primitive, so a null value fails on unboxing with
        // NullPointerException before anything is written.
        SharedPreferences.Editor spEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        spEdit.putBoolean(pref.getKey(), value).commit();
    }

    /**
     * Fetches the Float value of an AppPreference instance from the default SharedPreferences
     * @param context Context
     * @param pref AppPreference
     * @return Float
     */
    public static Float getFloatPref(Context context, AppPreference<Float> pref) {
        // Same lookup as getBooleanPref; for AUDIO_DELAY an unset key yields 1.0.
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return sPrefs.getFloat(pref.getKey(), pref.getDefaultValue());
    }

    /**
     * Fetches the Long value of an AppPreference instance from the default SharedPreferences
     * @param context Context
     * @param pref AppPreference
     * @return Long
     */
    public static Long getLongPref(Context context, AppPreference<Long> pref) {
        // The default Long is unboxed for the call; for BLUETOOTH_CHECKMILIS an unset key yields
        // -1.
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return sPrefs.getLong(pref.getKey(), pref.getDefaultValue());
    }

    /**
     * Stores a Long value to an AppPreference instance into the default SharedPreferences
     * @param context Context
     * @param pref AppPreference
     * @param value Long
     */
    public static void setLongPref(Context context, AppPreference<Long> pref, Long value) {
        SharedPreferences.Editor spEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Works like setBooleanPref: a blocking commit whose result is ignored, and a null value
        // fails on unboxing.
        spEdit.putLong(pref.getKey(), value).commit();
    }

    /**
     * Fetches the String value of an AppPreference instance from the default SharedPreferences
     * @param context Context
     * @param pref AppPreference
     * @return String
     */
    public static String getStringPref(Context context, AppPreference<String> pref) {
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // No unboxing happens here, unlike the other getters, so the entry's default text is
        // returned as it is.
        return sPrefs.getString(pref.getKey(), pref.getDefaultValue());
    }

    /**
     * Stores a String value to an AppPreference instance into the default SharedPreferences
     * @param context Context
     * @param pref AppPreference
     * @param value String
     */
    public static void setStringPref(Context context, AppPreference<String> pref, String value) {
        SharedPreferences.Editor spEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // In SharedPreferences a null value removes the key, so the next getStringPref returns the
        // entry's default again. The write is a synchronous commit.
        spEdit.putString(pref.getKey(), value).commit();
    }

    /**
     * Fetches the Integer value of an AppPreference instance from the default SharedPreferences.
     * If `defValue` is `null`, the default value from the AppPreference instance will be used
     * @param context Context
     * @param pref AppPreference
     * @param defValue Integer
     * @return Integer
     */
    public static Integer getIntPref(Context context, AppPreference<Integer> pref, @Nullable Integer defValue) {
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Only a null defValue falls back to the entry's default. For REMINDER_HOTSPOT_SECONDS an
        // unset key gives 20 with null and 7 with defValue 7, and a stored value beats both.
        return sPrefs.getInt(pref.getKey(), (defValue == null) ? pref.getDefaultValue() : defValue );
    }

    /**
     * Stores an Integer value to an AppPreference instance into the default SharedPreferences.
     * @param context Context
     * @param pref AppPreference
     * @param value Integer
     */
    public static void setIntPref(Context context, AppPreference<Integer> pref, Integer value) {
        SharedPreferences.Editor spEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Same as setLongPref: a blocking commit with an ignored result, and NullPointerException
        // on a null value.
        spEdit.putInt(pref.getKey(), value).commit();
    }

    // The other names callers read and write an entry under. Each reads and writes the entry's
    // value by the type of its default, as app.prefs.PreferenceValue does under the same key.
    public static <T> T get(Context context, AppPreference<T> pref) {
        // Builds a new PreferenceValue from the entry's key and default on each call, so no state
        // carries over between calls.
        return new PreferenceValue<>(pref.getKey(), pref.getDefaultValue()).get(context);
    }

    public static <T> void set(Context context, AppPreference<T> pref, T value) {
        new PreferenceValue<>(pref.getKey(), pref.getDefaultValue()).set(context, value);
    }

    public static <T> T getPreference(Context context, AppPreference<T> pref) {
        // getPreference, put and setValue only forward to get and set, so they behave exactly like
        // them.
        return get(context, pref);
    }

    public static <T> void put(Context context, AppPreference<T> pref, T value) {
        set(context, pref, value);
    }

    public static <T> void setValue(Context context, AppPreference<T> pref, T value) {
        set(context, pref, value);
    }

    /**
     * The typed forwarders from here on go to the *Pref methods, which use the default
     * SharedPreferences directly rather than PreferenceValue.
     */
    public static Boolean getBoolean(Context context, AppPreference<Boolean> pref) {
        return getBooleanPref(context, pref);
    }

    public static void putBoolean(Context context, AppPreference<Boolean> pref, Boolean value) {
        setBooleanPref(context, pref, value);
    }

    public static String getString(Context context, AppPreference<String> pref) {
        return getStringPref(context, pref);
    }

    public static String getStringPreference(Context context, AppPreference<String> pref) {
        return getStringPref(context, pref);
    }

    /**
     * Pass null as defValue to get the entry's own default, as in getIntPref.
     */
    public static Integer getInt(Context context, AppPreference<Integer> pref, @Nullable Integer defValue) {
        return getIntPref(context, pref, defValue);
    }

    public static Integer getIntPreference(Context context, AppPreference<Integer> pref, @Nullable Integer defValue) {
        return getIntPref(context, pref, defValue);
    }

    public static void putIntPreference(Context context, AppPreference<Integer> pref, Integer value) {
        setIntPref(context, pref, value);
    }
}
