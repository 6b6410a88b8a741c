/*
 * Builds JSON snapshots of the app's stored settings, grouped by topic (audio, Bluetooth and
 * auto-start, night mode and locale, account status, warning signals), builds a JSON array of
 * saved trips, and writes JSON text to files in app-private storage. Each settings method creates
 * a fresh JSONObject, fills it key by key from preference accessors, and catches JSONException
 * itself, so it always returns an object rather than throwing. The array returned by getTripsJson
 * is the input shape saveTripsToFile accepts. The object keeps no state between calls;
 * streamTypeName and StringParser.parseJsonMap are helpers used while filling the objects.
 */
package app.notification

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import nl.talririx.models.data.talnelio.Trip
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.notification.PreferenceKeys as AppGlobals
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import app.trips.TripStore
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging2.AppLogger

object PreferencesExporter {

    /**
     * Collects audio and vibration settings. The two forced-stream preferences are stored as
     * AudioManager stream ints and pass through streamTypeName, so a stored STREAM_MUSIC (3) is
     * exported as "STREAM_MUSIC (3)". Values come from several accessor styles (AppPrefs getters,
     * app.core.AppPrefs entries, PreferenceKeys entries and a DataStore Preference), so a new key
     * must be read through the store that actually holds it.
     */
    @JvmStatic
    fun getAudioPreferencesJson(context: Context): JSONObject {
        val myJson = JSONObject()
        try {
            myJson.put(
                "force_audiostream",
                streamTypeName(
                    AppPrefs.getIntPref(
                        context,
                        AppPrefs.forceAudioStream,
                        null
                    )!!
                )
            )
            myJson.put(
                "force_audiostream_bluetooth",
                streamTypeName(
                    AppPrefs.getIntPref(
                        context,
                        AppPrefs.forceAudioStreamBluetooth,
                        null
                    )!!
                )
            )
            myJson.put(
                "force_audiostream_volume",
                AppPrefs.getBooleanPref(context, AppPrefs.forceAudioStreamVolume)
            )
            myJson.put("force_speaker", AppPrefs.getBooleanPref(context, AppPrefs.forceSpeaker))
            myJson.put("play_startup_sound", AppPrefs.getBooleanPref(context, AppPrefs.startupSound))
            myJson.put(
                "play_shutdown_sound",
                AppPrefs.getBooleanPref(context, AppPrefs.shutdownSound)
            )
            // The qualified name makes this read go through app.core.AppPrefs rather than the
            // unqualified AppPrefs used by the neighbouring getBooleanPref calls.
            myJson.put("sound_volume", app.core.AppPrefs.volume.get(context, null))
            // Entries reached through the AppGlobals alias come from PreferenceKeys and are read
            // with their own get(context).
            myJson.put("mute_sound_while_calling", AppGlobals.muteSoundWhileCalling.get(context))
            myJson.put(
                "front_speaker_fix",
                AppPrefs.getBooleanPref(context, AppPrefs.frontSpeakerFix)
            )
            myJson.put(
                "simulate_call_fix",
                AppPrefs.getBooleanPref(context, AppPrefs.simulateCallFix)
            )
            myJson.put("signal_speech_warnings", AppGlobals.enableCustomSpokenWarnings.get(context))
            myJson.put(
                "signal_speech_navigation",
                AppGlobals.enableCustomSpokenNavigationInstructions.get(context)
            )
            myJson.put(
                "vibrate_short",
                AppPrefs.getBooleanPref(context, AppPrefs.signalVibrate)
            )
            // This value is read before returning, so the returned object includes vibrate_normal
            // and a JSONException here is inside the surrounding try.
            val vibrateNormal = runBlocking {
                // Opens the DataStore and reads pref_signal_vibrate_normal with a default of
                // false, so a key that was never written exports false; runBlocking holds the
                // calling thread until this read completes.
                val preferences = PreferenceStore.getDataStore2(context)
                Preference(preferences, booleanPreferencesKey("pref_signal_vibrate_normal"), defaultValue = false).read()
            }
            myJson.put(
                "vibrate_normal",
                vibrateNormal
            )
            myJson.put(
                "vibrate_long",
                AppPrefs.getBooleanPref(context, AppPrefs.signalVibrateLong)
            )

        } catch (e: JSONException) {
            // When a put throws, the keys written before it stay in the object and the later ones
            // are absent; the caller still receives the partly filled object.
            AppLogger.logError("Exception getting app preferences json: $e")
        }

        return myJson
    }

    /**
     * Builds Bluetooth and auto-start settings. bluetoothPairs holds a JSON object mapping device
     * address to device name; each entry becomes btDevice0, btDevice1 and so on, numbered in
     * HashMap iteration order rather than pairing order. Example: two stored pairs give btDevice0
     * and btDevice1, and counter ends at 2.
     */
    @JvmStatic
    fun getBluetoothPreferencesJson(context: Context): JSONObject {
        val myJson = JSONObject()
        try {
            // parseJsonMap returns an empty map for an empty or unparsable stored value, so the
            // loop simply runs zero times in those cases.
            val bluetoothDeviceMACAddresses =
                StringParser.parseJsonMap(AppGlobals.bluetoothPairs.get(context))
            val i =
                bluetoothDeviceMACAddresses.entries.iterator()
            // counter both numbers the device keys and, after the loop, tells whether any device
            // was found.
            var counter = 0
            while (i.hasNext()) {
                val pair =
                    i.next() as Map.Entry<String, String>
                val key = pair.key as String
                val value = pair.value as String
                var myDevice = JSONObject()
                myDevice.put("deviceAddress", key)
                myDevice.put("deviceName", value)
                myJson.put("btDevice$counter", myDevice)
                counter++
            }
            if (counter > 0) { // only expose autostart settings if bluetooth devices are paired
                myJson.put(
                    "autoStartBluetooth",
                    AppPrefs.getBooleanPref(context, AppPrefs.autoStartBluetooth)
                )
                myJson.put(
                    "autoStartBluetoothInBackground",
                    AppPrefs.getBooleanPref(context, AppPrefs.bluetoothAutostartBackground)
                )
            } else {
                // With no pairs the two Bluetooth auto-start flags are omitted and this info
                // string replaces them, so a reader of the JSON must handle either set of keys.
                myJson.put("info", "No bluetooth devices paired in settings")
            }
            // The motion and device auto-start keys below are written whether or not any Bluetooth
            // device is paired.
            myJson.put("autoStartMotion", AppGlobals.motionAutoStart.get(context))
            myJson.put(
                "autoStartMotionInBackground",
                AppGlobals.motionAutoStartBg.get(context)
            )
            myJson.put(
                "autoStartTalririxOne",
                AppGlobals.fmOneAutoStart.get(context)
            )
            // Reports whether the background-location runtime permission is granted at the moment
            // of the call; checkSelfPermission reads the current grant, not a stored preference.
            myJson.put(
                "autoStartBackgroundLocationPermissionGranted", ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            )
        } catch (e: JSONException) {
            AppLogger.logError("Exception getting app preferences json: $e")
        }
        return myJson
    }

    /**
     * Collects night-mode flags, the fcd flag and the forced locale, whose language and country
     * are read as strings.
     */
    @JvmStatic
    fun getNightmodePreferencesJson(context: Context): JSONObject {
        val myJson = JSONObject()
        try {

            myJson.put("nightmode_automatic", app.core.AppPrefs.automaticNightmode.get(context))
            myJson.put(
                "nightmode_force_active",
                app.core.AppPrefs.nightmodeForceActive.get(context)
            )
            myJson.put("fcd_enabled", app.core.AppPrefs.fcdEnabled.get(context))
            myJson.put("language_locale", AppGlobals.forceLocale.getString(context))
            myJson.put("language_country", AppGlobals.forceLocaleCountry.getString(context))
        } catch (e: JSONException) {
            AppLogger.logError("Exception getting app preferences json: $e")
        }
        return myJson
    }

    /**
     * Collects account and subscription state; user_logged_in is true exactly when the
     * AccountManager instance holds a non-null user.
     */
    @JvmStatic
    fun getStatusPreferencesJson(context: Context): JSONObject {
        val myJson = JSONObject()
        try {
            myJson.put("is_active", AppPrefs.getBooleanPref(context, AppPrefs.fmProActive))
            myJson.put("is_superhero", AppPrefs.getBooleanPref(context, AppPrefs.fmSuperheroActive))
            myJson.put("show_ads", AppGlobals.fmProUserShowAds.get(context))
            val accountManager = app.account.AccountManager.getInstance(context)
            myJson.put("user_logged_in", accountManager.user != null)
            // The pattern uses the default locale and time zone, and both timestamps are passed to
            // Date as epoch milliseconds. Example: a stored 0 formats as the epoch start in the
            // device zone, such as "01-01-1970 01:00" at UTC+1.
            val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm")
            val lastValidated =
                Date(AppGlobals.fmProLastValidate.getLong(context))
            myJson.put("last_validated", sdf.format(lastValidated))
            val expirationDate =
                Date(AppGlobals.fmProExpireDate.getLong(context))
            myJson.put("expiration_date", sdf.format(expirationDate))
        } catch (e: JSONException) {
            AppLogger.logError("Exception getting app preferences json: $e")
        }
        return myJson
    }

    /**
     * Collects warning-signal settings in three groups marked by the inline comments: speed
     * cameras and average speed checks, traffic jam, hotspot and incident warnings, and early
     * warnings.
     */
    @JvmStatic
    fun getSpeedPreferencesJson(context: Context): JSONObject {
        val myJson = JSONObject()

        try {
            // speed cam settings json
            myJson.put("speed_trap_signal", app.core.AppPrefs.signalFlitser.get(context))
            myJson.put(
                "speed_trap_seconds",
                AppPrefs.signalGalbeZoSeconds.defaultValue
            )
            myJson.put("speed_cam_signal", app.core.AppPrefs.signalPaal.get(context))
            myJson.put(
                "speed_cam_signal_too_fast",
                AppPrefs.getBooleanPref(context, AppPrefs.signalPaalWhenTooFast)
            )
            myJson.put(
                "speed_cam_seconds",
                AppPrefs.signalSpeedCamSeconds.defaultValue
            )
            // The muted camera types and ids are exported as the raw stored strings; they are not
            // split into tokens here.
            myJson.put(
                "speed_cam_muted_types",
                AppPrefs.getStringPref(context, AppPrefs.flitspaalFilterTypes)
            )
            myJson.put(
                "speed_cam_muted_ids",
                AppPrefs.getStringPref(context, AppPrefs.flitspaalFilterId)
            )
            myJson.put("avg_speed_check_signal", app.core.AppPrefs.signalTraject.get(context))
            myJson.put(
                "avg_speed_check_seconds",
                AppPrefs.signalSectionControlSeconds.defaultValue
            )

            // warnings settings json
            myJson.put("traffic_jam_signal", app.core.AppPrefs.filemeldingenEnabled.get(context))
            myJson.put(
                "traffic_jam_seconds",
                AppPrefs.signalTrafficJamSeconds.defaultValue
            )

            myJson.put("hotspot_signal", app.core.AppPrefs.fmProHotspotsEnabled.get(context))
            myJson.put(
                "hotspot_seconds",
                AppPrefs.signalHotspotsSeconds.defaultValue
            )
            myJson.put(
                "incident_signal",
                AppPrefs.getBooleanPref(context, AppPrefs.signalIncidentEnabled)
            )

            // early warnings json
            myJson.put("early_warning_enabled", app.core.AppPrefs.safetyVehicles.get(context))
            myJson.put(
                "early_warning_railway_crossing",
                app.core.AppPrefs.railwayCrossingsEnabled.get(context)
            )
            myJson.put(
                "early_warning_bride_open",
                app.core.AppPrefs.bridgeOpeningsEnabled.get(context)
            )
            myJson.put(
                "early_warning_weaving_section_sliedrecht",
                app.core.AppPrefs.weefvakSliedrechtEnabled.get(context)
            )
            myJson.put(
                "pref_signal_road_works_seconds",
                AppPrefs.signalRoadWorksSeconds.defaultValue
            )
        } catch (e: JSONException) {
            AppLogger.logError("Exception reading app preferences json: $e")
        }
        return myJson
    }

    /**
     * Maps an AudioManager stream constant to its constant name and appends the raw number in
     * parentheses, so the number survives even when the name is unknown. Example: 42 matches no
     * branch and yields "STREAM_UNKNOWN (42)".
     */
    @JvmStatic
    fun streamTypeName(streamType: Int): String {
        var infoString: String
        infoString = when (streamType) {
            AudioManager.STREAM_ALARM -> "STREAM_ALARM ("
            AudioManager.STREAM_DTMF -> "STREAM_DTMF ("
            AudioManager.STREAM_MUSIC -> "STREAM_MUSIC ("
            AudioManager.STREAM_NOTIFICATION -> "STREAM_NOTIFICATION ("
            AudioManager.STREAM_RING -> "STREAM_RING ("
            AudioManager.STREAM_SYSTEM -> "STREAM_SYSTEM ("
            AudioManager.STREAM_VOICE_CALL -> "STREAM_VOICE_CALL ("
            else -> "STREAM_UNKNOWN ("
        }
        infoString += "$streamType)"
        return infoString
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun getTripsJson(context: Context): JSONArray {
        val json = JSONArray()
        val trips: ArrayList<Trip> = TripStore.holder.getInstance(context).loadTrips()
        val sortedTrips = trips
        sortedTrips.forEach { trip ->
            val (id, origin, departureTime, destination, arrivalTime) = trip
            val jo = JSONObject()
            jo.put("id", id)
            jo.put("departureLat", origin.latitude)
            jo.put("departureLong", origin.longitude)
            jo.put("departedAt", departureTime.toString())
            jo.put("arrivalLat", destination.latitude)
            jo.put("arrivalLong", destination.longitude)
            jo.put("arrivedAt", arrivalTime.toString())
            json.put(jo)
        }
        return json
    }

    /**
     * Writes the array as UTF-8 text to saved_trips.json in app-private storage, replacing any
     * earlier contents because MODE_PRIVATE truncates. Returns true only after the write and flush
     * succeed and false on any exception while opening or writing, which is not logged here.
     */
    @JvmStatic
    fun saveTripsToFile(context: Context, json: JSONArray): Boolean {
        var outputStreamWriter: OutputStreamWriter? = null
        var outputStream: FileOutputStream? = null
        return try {
            outputStream =
                context.openFileOutput("saved_trips.json", Context.MODE_PRIVATE)
            outputStreamWriter = OutputStreamWriter(outputStream, "UTF-8")
            outputStreamWriter.write(json.toString())
            outputStreamWriter.flush()
            true
        } catch (e: Exception) {
            false
        } finally {
            // Closing the writer also closes the wrapped stream, so the second close repeats it.
            // Failures while closing are logged but do not change the boolean already chosen by
            // the try or catch.
            try {
                outputStreamWriter?.close()
                outputStream?.close()
            } catch (e: IOException) {
                AppLogger.logError("Exception writing json array to file: $e")
            }
        }
    }

    /**
     * Works like saveTripsToFile but for a JSONObject and a caller-chosen file name, and it logs
     * the exception before returning false. fileName must be a plain name: openFileOutput throws
     * IllegalArgumentException for a name containing a path separator, which the catch turns into
     * false.
     */
    @JvmStatic
    fun writeJsonObjectToFile(context: Context, json: JSONObject, fileName: String): Boolean {
        var outputStreamWriter: OutputStreamWriter? = null
        var outputStream:FileOutputStream? = null
        return try {
            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
            outputStreamWriter = OutputStreamWriter(outputStream, "UTF-8")
            outputStreamWriter.write(json.toString())
            outputStreamWriter.flush()
            true
        } catch (e: Exception) {
            AppLogger.logError("Exception writing object to file: $e")
            false
        } finally {
            try {
                outputStreamWriter?.close()
                outputStream?.close()
            } catch (e: IOException) {
                AppLogger.logError("Exception writing object to file: $e")
            }
        }
    }

}
