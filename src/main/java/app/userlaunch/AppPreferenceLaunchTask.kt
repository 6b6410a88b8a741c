/*
 * Runs a series of one-time preference migrations in one coroutine on a background dispatcher, in
 * source order, then reports completion on the main dispatcher. Many steps are guarded by a stored
 * flag that is written after the step runs, so each change is applied once and later launches only
 * read the flag. Other steps clear or retype the old value, so they find nothing to do on the next
 * run. saveClosestOption snaps stored integer settings onto a fixed set of allowed values. The
 * steps share no state besides the stored preferences.
 */
package app.userlaunch

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.preference.PreferenceManager
import app.core.AppPrefs as CorePrefs
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.service2.BaseTask
import app.singleton.SingletonHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.fmcore.data.enums.MapFollowState
import nl.talririx.models.data.preferences.AppPreference
import nl.talririx.models.enums.DeviceBatteryStatus
import whatsnew.WhatsNewPrefs
import xor.XorCipher
import kotlin.math.abs

internal class AppPreferenceLaunchTask(private val context: Context) : BaseTask() {
    /**
     * Leaves the preference alone when its value already equals one of options; otherwise it
     * stores the option with the smallest absolute distance. Options are scanned on a sorted copy
     * in ascending order, and a tie replaces the earlier pick (<=), so the larger option wins. For
     * example, stored 15 with options 10 and 20 gives distances 5 and 5 and saves 20, and stored
     * 45 with 0, 30 and 60 gives 45, 15 and 15 and saves 60.
     */
    fun saveClosestOption(preference: AppPreference<Int>, vararg options: Int) {
        val currentValue = AppPrefs.getIntPref(context, preference, null)
        if (!options.contains(currentValue)) {
            val value: Int = currentValue!!
            var closest: Int? = null
            val sortedOptions: IntArray = options.copyOf()
            if (sortedOptions.size > 1) {
                sortedOptions.sort()
            }
            var diff: Int? = null
            for (option in sortedOptions) {
                val distance = abs(value - option)
                if (diff == null) {
                    diff = distance
                    closest = option
                } else if (distance <= diff) {
                    diff = distance
                    closest = option
                }
            }
            if (closest != null) {
                AppPrefs.setIntPref(context, preference, closest)
            }
        }
    }

    override fun getName(): String = "AppPreferenceLaunchTask"

    override fun onExecute() {
        CoroutineLauncher.launch(Dispatchers.Default) {
            // All six signal durations are snapped before the flag is set, so later launches skip
            // the whole block.
            val validatedSignalSettings = PreferenceKeys.validatedSignalSettingsForDeviatingSeconds
            val boolean: Boolean = validatedSignalSettings.getBoolean(context)
            if (!boolean) {
                val intPreference: AppPreference<Int> = AppPrefs.SIGNAL_TRAFFIC_JAM_SECONDS
                saveClosestOption(intPreference, 0, 30, 60)

                val intPreference2: AppPreference<Int> = AppPrefs.SIGNAL_SPEED_TRAP_SECONDS
                saveClosestOption(intPreference2, 10, 20, 30)

                val intPreference3: AppPreference<Int> = AppPrefs.SIGNAL_SECTION_CONTROL_SECONDS
                saveClosestOption(intPreference3, 10, 20)

                val intPreference4: AppPreference<Int> = AppPrefs.SIGNAL_SPEED_CAM_SECONDS
                saveClosestOption(intPreference4, 10, 20)

                val intPreference5: AppPreference<Int> = AppPrefs.SIGNAL_HOTSPOT_SECONDS
                saveClosestOption(intPreference5, 10, 20)

                val intPreference6: AppPreference<Int> = AppPrefs.SIGNAL_ROAD_WORKS_SECONDS
                saveClosestOption(intPreference6, 10, 20, 30)

                validatedSignalSettings.putBoolean2(context = context, value = true)
            }

            // Maps the old integer stream choice onto the two boolean stream flags. A value of 4
            // for both normal and Bluetooth selects the alarm stream, and 3 for both selects the
            // media stream. Any other combination, such as mixed values 4 and 3, leaves the
            // booleans unchanged. The flag is set in every case.
            val validatedAudiostreamSettings = PreferenceKeys.validatedAudiostreamSettingsNew
            val boolean2: Boolean = validatedAudiostreamSettings.getBoolean(context)
            if (!boolean2) {
                val forceAudioStream = AppPrefs.FORCE_AUDIO_STREAM
                val intPref = AppPrefs.getIntPref(context, forceAudioStream, null)
                val forceAudioStreamBluetooth = AppPrefs.FORCE_AUDIO_STREAM_BLUETOOTH
                val intPref2 = AppPrefs.getIntPref(context, forceAudioStreamBluetooth, null)
                if (intPref == 4 && intPref2 == 4) {
                    AppPrefs.setBooleanPref(context, AppPrefs.FORCE_ALARM_STREAM, true)
                    AppPrefs.setBooleanPref(context, AppPrefs.FORCE_MEDIA_STREAM, false)
                } else if (intPref == 3 && intPref2 == 3) {
                    AppPrefs.setBooleanPref(context, AppPrefs.FORCE_ALARM_STREAM, false)
                    AppPrefs.setBooleanPref(context, AppPrefs.FORCE_MEDIA_STREAM, true)
                }
                validatedAudiostreamSettings.putBoolean2(context = context, value = true)
            }

            // Startup sound is copied to shutdown sound only while the migrate flag is unset. The
            // flag is then set unconditionally, so users who had startup sound off are never
            // migrated later.
            if (AppPrefs.getBooleanPref(context, AppPrefs.STARTUP_SOUND) && !AppPrefs.getBooleanPref(
                    context,
                    AppPrefs.MIGRATE_STARTUP_SOUND
                )
            ) {
                AppPrefs.setBooleanPref(context, AppPrefs.SHUTDOWN_SOUND, true)
            }
            AppPrefs.setBooleanPref(context, AppPrefs.MIGRATE_STARTUP_SOUND, true)

            // A stored FOLLOW_NORTH follow state turns on the automatic north-up map, while a
            // missing state is read as FOLLOW_BEARING and changes nothing. The flag is written
            // with commit, which writes synchronously, before the next step.
            val sharedPreferences: SharedPreferences? = PreferenceManager.getDefaultSharedPreferences(context)
            if (!(sharedPreferences != null && sharedPreferences.getBoolean("validated_map_settings", false))) {
                val stringPref = app.core.AppPrefs.coreMapFollowState.getString(context)
                if (MapFollowState.valueOf(stringPref ?: MapFollowState.FOLLOW_BEARING.name) == MapFollowState.FOLLOW_NORTH) {
                    app.core.AppPrefs.automaticNorthAlwaysUpMap.putBoolean2(context = context, value = true)
                }
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("validated_map_settings", true).commit()
            }

            // The stored address is moved into BleDeviceInformation and then cleared, so the move
            // happens once per stored address.
            val fmOneBluetoothAddress = PreferenceKeys.fmOneBluetoothAddress
            val stringAddress = fmOneBluetoothAddress.getString(context)
            if (!stringAddress.isNullOrEmpty()) {
                BleDeviceInformation.persistDeviceInfo(context, BleDeviceInformation(stringAddress))
                fmOneBluetoothAddress.putString2(context = context, value = null)
            }

            // The legacy key is copied in encoded form only if the encoded preference has no entry
            // yet, so an existing encoded value is never overwritten. The legacy entry is removed
            // on every launch, whether or not it was copied.
            val string = PreferenceManager.getDefaultSharedPreferences(context).getString("bosch_wdw_key", "") ?: ""
            if (!TextUtils.isEmpty(string)) {
                val fmEncryptKeyEncoded = PreferenceKeys.fmEncryptKeyEncoded
                if (!fmEncryptKeyEncoded.contains(context)) {
                    val encodeString = XorCipher.encode(string)
                    fmEncryptKeyEncoded.putString2(context = context, value = encodeString)
                }
            }

            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("bosch_wdw_key").commit()

            // If the volume flag was never written, its default comes from the tutorial state.
            // Users who have not finished the tutorial count as verified and skip the step, while
            // those who finished it are migrated. FULL_SOUND on sets the volume to 1f; off forces
            // the system volume. The flag is set to true afterwards in every case.
            val finishedTutorial = app.core.AppPrefs.finishedTutorial1
            val volumeSettingsDefault = !finishedTutorial.getBoolean(context)

            val verifiedVolumeSettings2 = PreferenceManager.getDefaultSharedPreferences(context)
            val verifiedVolumeSettings2Bool = verifiedVolumeSettings2
                ?.getBoolean("verified_volume_settings_2", volumeSettingsDefault) ?: volumeSettingsDefault
            if (!verifiedVolumeSettings2Bool) {
                val booleanPref = AppPrefs.getBooleanPref(context, AppPrefs.FULL_SOUND)
                if (booleanPref) {
                    app.core.AppPrefs.volume.putFloat2(context, 1f)
                } else {
                    app.core.AppPrefs.forceSystemVolume.putBoolean2(context, true)
                }
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("verified_volume_settings_2", true).commit()

            // A non-empty old string setting becomes the boolean flag set to true, and emptying
            // the string makes this step a no-op on later launches.
            val avgSpeedPref = AppPrefs.SIGNAL_AVG_SPEED_CHECK_TOO_FAST
            if (!TextUtils.isEmpty(AppPrefs.getStringPref(context, avgSpeedPref))) {
                AppPrefs.setStringPref(context, avgSpeedPref, "")
                AppPrefs.setBooleanPref(context, AppPrefs.SIGNAL_AVG_SPEED_CHECK_WHEN_TOO_FAST, true)
            }

            // When the migrate flag is set, each known base URL name, plain or already suffixed,
            // is rewritten to its _ENCRYPTED name; for example, STAGING becomes STAGING_ENCRYPTED.
            // An unrecognised name is written back unchanged. Clearing the flag keeps this to one
            // run, but a null URL leaves the flag set.
            val shouldMigrateCitsBaseUrl = app.core.AppPrefs.shouldMigrateCitsBaseUrl
            val migrateCits = shouldMigrateCitsBaseUrl.getBoolean(context)
            val citsBaseUrl = app.core.AppPrefs.citsBaseUrl

            var selectedCitsBaseUrl = citsBaseUrl.getString(context)
            if (migrateCits && selectedCitsBaseUrl != null) {
                if (selectedCitsBaseUrl == "PRODUCTION" || selectedCitsBaseUrl == "PRODUCTION_ENCRYPTED") {
                    selectedCitsBaseUrl = "PRODUCTION_ENCRYPTED"
                } else if (selectedCitsBaseUrl == "STAGING_DEBUG" || selectedCitsBaseUrl == "STAGING_DEBUG_ENCRYPTED") {
                    selectedCitsBaseUrl = "STAGING_DEBUG_ENCRYPTED"
                } else if (selectedCitsBaseUrl == "STAGING" || selectedCitsBaseUrl == "STAGING_ENCRYPTED") {
                    selectedCitsBaseUrl = "STAGING_ENCRYPTED"
                } else if (selectedCitsBaseUrl == "PRODUCTION_A" || selectedCitsBaseUrl == "PRODUCTION_A_ENCRYPTED") {
                    selectedCitsBaseUrl = "PRODUCTION_A_ENCRYPTED"
                } else if (selectedCitsBaseUrl == "PRODUCTION_B" || selectedCitsBaseUrl == "PRODUCTION_B_ENCRYPTED") {
                    selectedCitsBaseUrl = "PRODUCTION_B_ENCRYPTED"
                } else if (selectedCitsBaseUrl == "TEST_DEBUG" || selectedCitsBaseUrl == "TEST_DEBUG_ENCRYPTED") {
                    selectedCitsBaseUrl = "TEST_DEBUG_ENCRYPTED"
                } else if (selectedCitsBaseUrl == "ACCEPTANCE" || selectedCitsBaseUrl == "ACCEPTANCE_ENCRYPTED") {
                    selectedCitsBaseUrl = "ACCEPTANCE_ENCRYPTED"
                } else if (selectedCitsBaseUrl == "TEST" || selectedCitsBaseUrl == "TEST_ENCRYPTED") {
                    selectedCitsBaseUrl = "TEST_ENCRYPTED"
                } else if (selectedCitsBaseUrl == "ACCEPTANCE_A" || selectedCitsBaseUrl == "ACCEPTANCE_A_ENCRYPTED") {
                    selectedCitsBaseUrl = "ACCEPTANCE_A_ENCRYPTED"
                } else if (selectedCitsBaseUrl == "ACCEPTANCE_B" || selectedCitsBaseUrl == "ACCEPTANCE_B_ENCRYPTED") {
                    selectedCitsBaseUrl = "ACCEPTANCE_B_ENCRYPTED"
                }
                citsBaseUrl.putString2(context, selectedCitsBaseUrl)
                shouldMigrateCitsBaseUrl.putBoolean2(context, false)
            }

            // The read works as a type probe. SharedPreferences.getBoolean throws
            // ClassCastException when the key still holds a string, and only then does the
            // migration below run.
            try {
                PreferenceKeys.fmTwoNotificationBattery.getBoolean(context)
            } catch (e: ClassCastException) {
                AppLogger.logStubLabeled("validateFMTwoNotificationState", "FM_TWO_BATTERY_SAVE Migration started...")

                val fmTwoNotificationState = PreferenceKeys.fmTwoNotificationState
                val fmTwoNotificationBattery = PreferenceKeys.fmTwoNotificationBattery

                // The old JSON string is parsed into DeviceBatteryStatus before the key is
                // overwritten. It falls back to the JSON of the preference's default value.
                val batteryStatusJson = PreferenceManager.getDefaultSharedPreferences(context).getString(
                    fmTwoNotificationBattery.key,
                    Gson().toJson(fmTwoNotificationBattery.defaultValue)
                )
                val batteryStatus = Gson().fromJson(batteryStatusJson, DeviceBatteryStatus::class.java)

                val state = PreferenceManager.getDefaultSharedPreferences(context).getString(
                    fmTwoNotificationState.key,
                    Gson().toJson(fmTwoNotificationState.defaultValue)
                )
                // The state preference is written only when the status JSON differs from what is
                // stored.
                if (state != Gson().toJson(batteryStatus)) {
                    fmTwoNotificationState.putString2(context, Gson().toJson(batteryStatus))
                }

                // Storing a boolean under the same key lets the probe above succeed on later
                // launches, which ends the migration.
                fmTwoNotificationBattery.putBoolean2(context, false)

                AppLogger.logStubLabeled("validateFMTwoNotificationState", "FM_TWO_BATTERY_SAVE Migration succeeded!")
            }

            // The flag is committed before parsing, so a list that fails to parse is not retried
            // on the next launch.
            val whatsNewSharedPreferences: SharedPreferences? = PreferenceManager.getDefaultSharedPreferences(context)
            val whatsNewValidated = whatsNewSharedPreferences != null
                && whatsNewSharedPreferences.getBoolean("pref_whats_new_shown_validation", false)
            if (!whatsNewValidated) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_whats_new_shown_validation", true).commit()

                val emptyList = ArrayList<String>()
                val whatsNewShownListString = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_already_shown_whats_new", Gson().toJson(emptyList))

                // Any parse failure or null result gives an empty list, which skips the
                // conversion.
                val whatsNewStringList: ArrayList<String> = try {
                    val listShowItemType = TypeToken.getParameterized(ArrayList::class.java, String::class.java).type
                    Gson().fromJson<ArrayList<String>>(whatsNewShownListString, listShowItemType) as ArrayList<String>? ?: ArrayList()
                } catch (e: Exception) {
                    ArrayList()
                }

                if (whatsNewStringList.isNotEmpty()) {
                    //convert list to hashmap containing each shown entry and the time shown
                    val resultHashMap = HashMap<String, Long>()
                    whatsNewStringList.forEach {
                        resultHashMap[it] = System.currentTimeMillis() //Migration of older values, set complete list to current time
                    }

                    // Every entry gets the same timestamp. The map's JSON is written under the new
                    // key only when it differs from the stored value.
                    val alreadyShownPrefKey = WhatsNewPrefs.getAlreadyShownWhatsNew()
                    val existing = PreferenceManager.getDefaultSharedPreferences(context).getString(
                        alreadyShownPrefKey.key,
                        Gson().toJson(alreadyShownPrefKey.defaultValue)
                    )
                    if (existing != Gson().toJson(resultHashMap)) {
                        alreadyShownPrefKey.putString2(context, Gson().toJson(resultHashMap))
                    }
                }
            }

            // Completion is reported on the main dispatcher only after every step above has
            // returned.
            withContext(Dispatchers.Main) {
                finish(true)
            }
        }
    }

    /**
     * Hands AppPreferenceLaunchTaskFactory to SingletonHolder as the function that builds the task
     * from a Context; FACTORY exposes the one holder.
     */
    class LaunchTaskCreator(factory: Function1<Context, AppPreferenceLaunchTask>) : SingletonHolder<AppPreferenceLaunchTask>(factory)

    companion object {
        val FACTORY: LaunchTaskCreator = LaunchTaskCreator(AppPreferenceLaunchTaskFactory)
    }
}
