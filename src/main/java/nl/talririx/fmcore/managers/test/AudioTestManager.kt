/*
 * Keeps developer test overrides for audio playback in the app's default shared preferences. It
 * stores an enabled flag, content type, usage, stream type, audio manager mode, relative volume
 * and speakerphone flag. Enum settings are saved as Gson JSON strings, which hold the quoted
 * constant name. They are read back by deserialising that text, and the JSON of the declared
 * default is used when nothing has been saved. Apart from the preference descriptors, the object
 * holds no state of its own, so each getter reads what the last setter wrote, and the calls can be
 * made in any order.
 */
package nl.talririx.fmcore.managers.test

import android.content.Context
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.media3.common.C
import androidx.preference.PreferenceManager
import app.prefs.PreferenceValue
import com.google.gson.Gson

/**
 * Renaming any key string below makes values saved under the old key unreachable, and the getters
 * then fall back to the defaults.
 */
object AudioTestManager {

    // [CUSTOM PREFERENCE VALUES FOR DEV TEST]

    private val enabledPref = PreferenceValue(
        key = "audio_test_manager_enabled",
        defaultValue = false
    )

    /**
     * Saved as a JSON string through putString, not as an int. The getter returns UNKNOWN until a
     * different content type is set.
     */
    private val contentTypePref = PreferenceValue(
        key = "audio_test_manager_content_type",
        defaultValue = ContentType.UNKNOWN
    )

    private val usagePref = PreferenceValue(
        key = "audio_test_manager_usage",
        defaultValue = Usage.UNKNOWN
    )

    private val streamTypePref = PreferenceValue(
        key = "audio_test_manager_stream_type",
        defaultValue = StreamType.MUSIC
    )

    private val relativeVolumePref = PreferenceValue(
        key = "audio_test_manager_relative_volume",
        defaultValue = 1.0f
    )

    /**
     * MODE_NORMAL serialises to its quoted name. setAudioManagerMode compares against that same
     * text when nothing has been saved yet.
     */
    private val audioManagerModePref = PreferenceValue(
        key = "audio_test_manager_audio_manager_mode",
        defaultValue = AudioManagerMode.MODE_NORMAL
    )

    private val speakerPhonePref = PreferenceValue(
        key = "audio_test_manager_speakerphone",
        defaultValue = false
    )

    /**
     * Returns current (test) enum value for [AudioManagerMode].
     */
    fun getAudioManagerMode(context: Context) : AudioManagerMode {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // The default is serialised the same way stored values are, so the fallback from getString
        // goes through the same fromJson path.
        val default = Gson().toJson(audioManagerModePref.defaultValue)
        val json = sp.getString(audioManagerModePref.key, default)
        // Gson maps the quoted constant name back to the enum entry, so stored text of
        // MODE_IN_CALL in quotes yields MODE_IN_CALL.
        return Gson().fromJson(json, AudioManagerMode::class.java) as AudioManagerMode
    }

    /**
     * Returns current (test) enum value for [ContentType].
     */
    fun getTestContentType(context: Context) : ContentType {
        // Same read path as getAudioManagerMode, using the content type key and the UNKNOWN
        // default.
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val default = Gson().toJson(contentTypePref.defaultValue)
        val json = sp.getString(contentTypePref.key, default)
        return Gson().fromJson(json, ContentType::class.java) as ContentType
    }

    /**
     * Returns current (test) software player relative volume.
     */
    fun getTestRelativeVolume(context: Context) : Float {
        val relativeVolume = relativeVolumePref.getFloat(context, null)
        return relativeVolume
    }

    /**
     * Returns current (test) enum value for [StreamType].
     */
    fun getTestStreamType(context: Context) : StreamType {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val default = Gson().toJson(streamTypePref.defaultValue)
        val json = sp.getString(streamTypePref.key, default)
        return Gson().fromJson(json, StreamType::class.java) as StreamType
    }

    /**
     * Returns current (test) enum value for [Usage].
     */
    fun getTestUsage(context: Context) : Usage {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val default = Gson().toJson(usagePref.defaultValue)
        val json = sp.getString(usagePref.key, default)
        return Gson().fromJson(json, Usage::class.java) as Usage
    }

    /**
     * Returns current set (test) enabled state.
     */
    fun isEnabled(context: Context) : Boolean {
        val enabled = enabledPref.getBoolean(context)
        return enabled
    }

    /**
     * Returns current set (test) speaker phone state.
     */
    fun isSpeakerPhoneOn(context: Context) : Boolean {
        val on = speakerPhonePref.getBoolean(context)
        return on
    }

    /**
     * Sets [AudioManagerMode] value, if current value is new.
     */
    fun setAudioManagerMode(context: Context, mode: AudioManagerMode) : Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val default = Gson().toJson(audioManagerModePref.defaultValue)
        val current = sp.getString(audioManagerModePref.key, default)
        // Compares JSON text, not enum values. With nothing saved and mode MODE_NORMAL, current
        // equals the default's JSON, so nothing is written and the method returns false.
        if (current != Gson().toJson(mode)) {
            // The method returns whatever putString reports for the write of the new JSON text.
            return audioManagerModePref.putString(context, Gson().toJson(mode))
        } else {
            // false covers an unchanged value, and callers cannot tell it apart from a write that
            // putString reported as unsuccessful.
            return false
        }
    }

    /**
     * Sets (test) enabled state.
     */
    fun setEnabled(context: Context, isEnabled: Boolean) : Boolean {
        val success = enabledPref.putBoolean(context, isEnabled)
        return success
    }

    /**
     * Sets (test) speaker phone state.
     */
    fun setSpeakerPhoneOn(context: Context, speakerPhoneOn: Boolean) : Boolean {
        val success = speakerPhonePref.putBoolean(context, speakerPhoneOn)
        return success
    }

    /**
     * Sets [ContentType] value, if current value is new.
     */
    fun setTestContentType(context: Context, contentType: ContentType) : Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val default = Gson().toJson(contentTypePref.defaultValue)
        val current = sp.getString(contentTypePref.key, default)
        if (current != Gson().toJson(contentType)) {
            // Same compare-then-write rule as setAudioManagerMode. With nothing saved, passing
            // UNKNOWN writes nothing and returns false.
            return contentTypePref.putString(context, Gson().toJson(contentType))
        } else {
            return false
        }
    }

    /**
     * Sets software player relative volume value.
     */
    fun setTestRelativeVolume(context: Context, relativeVolume: Float) {
        // Unlike the enum setters, this writes on every call and returns nothing, so callers get
        // no signal of change or success.
        relativeVolumePref.putFloat(context, relativeVolume)
    }

    /**
     * Sets [StreamType] value, if current value is new.
     */
    fun setTestStreamType(context: Context, streamType: StreamType) : Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val default = Gson().toJson(streamTypePref.defaultValue)
        val current = sp.getString(streamTypePref.key, default)
        if (current != Gson().toJson(streamType)) {
            // With nothing saved, passing MUSIC matches the default's JSON and leaves preferences
            // untouched.
            return streamTypePref.putString(context, Gson().toJson(streamType))
        } else {
            return false
        }
    }

    /**
     * Sets [Usage] value, if current value is new.
     */
    fun setTestUsage(context: Context, usage: Usage) : Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val default = Gson().toJson(usagePref.defaultValue)
        val current = sp.getString(usagePref.key, default)
        if (current != Gson().toJson(usage)) {
            return usagePref.putString(context, Gson().toJson(usage))
        } else {
            return false
        }
    }

    // [ENUMERATORS]

    /**
     * [AudioManager] modes transformed as enumerators.
     */
    enum class AudioManagerMode(val mode: Int) {
        /**
         * Gson saves these entries by name rather than by the mode int, so renaming an entry
         * breaks values already saved under the old name.
         */
        MODE_NORMAL(AudioManager.MODE_NORMAL),
        MODE_RINGTONE(AudioManager.MODE_RINGTONE),
        MODE_IN_CALL(AudioManager.MODE_IN_CALL),
        MODE_IN_COMMUNICATION(AudioManager.MODE_IN_COMMUNICATION),
        /**
         * Entries marked RequiresApi read AudioManager constants that exist only from the named
         * API level onward.
         */
        @RequiresApi(Build.VERSION_CODES.R)
        MODE_CALL_SCREENING(AudioManager.MODE_CALL_SCREENING),
        MODE_CURRENT(AudioManager.MODE_CURRENT),
        MODE_INVALID(AudioManager.MODE_INVALID),
        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        MODE_CALL_REDIRECT(AudioManager.MODE_CALL_REDIRECT)
    }

    /**
     * [C.AudioContentType] transformed as enumerators.
     */
    enum class ContentType(val contentType: Int) {
        UNKNOWN(C.AUDIO_CONTENT_TYPE_UNKNOWN),
        SPEECH(C.AUDIO_CONTENT_TYPE_SPEECH),
        MUSIC(C.AUDIO_CONTENT_TYPE_MUSIC),
        MOVIE(C.AUDIO_CONTENT_TYPE_MOVIE),
        SONIFICATION(C.AUDIO_CONTENT_TYPE_SONIFICATION)
    }

    /**
     * [AudioManager] stream types transformed as enumerators.
     */
    enum class StreamType(val streamType: Int) {
        VOICE_CALL(AudioManager.STREAM_VOICE_CALL), // Phone call audio stream
        SYSTEM(AudioManager.STREAM_SYSTEM), // System sounds audio stream
        RING(AudioManager.STREAM_RING), // Ring tones audio stream
        MUSIC(AudioManager.STREAM_MUSIC), // Music sounds audio stream
        ALARM(AudioManager.STREAM_ALARM), // Alarm sounds audio stream
        NOTIFICATION(AudioManager.STREAM_NOTIFICATION), // Notification sounds audio stream
        DTMF(AudioManager.STREAM_DTMF), // Touch/dtmf sounds audio stream
        @RequiresApi(Build.VERSION_CODES.O)
        ACCESSIBILITY(AudioManager.STREAM_ACCESSIBILITY); // Touch exploration audio stream

        companion object {

            /**
             * Linear search over all entries that returns the first name whose int matches.
             * AudioManager.STREAM_MUSIC gives "MUSIC", while an int matching no entry gives
             * "UNKNOWN", which is not itself an entry.
             */
            fun streamTypeToString(streamType: Int) : String {
                return StreamType.values().find {
                    it.streamType == streamType
                }?.name ?: "UNKNOWN"
            }

        }

    }

    /**
     * [C] audio usages transformed as enumerators.
     */
    enum class Usage(val usage: Int) {
        /**
         * The three NOTIFICATION_COMMUNICATION entries carry the same int, so an int alone does
         * not identify one entry here. Saved values refer to the entry name.
         */
        UNKNOWN(C.USAGE_UNKNOWN),
        MEDIA(C.USAGE_MEDIA),
        VOICE_COMMUNICATION(C.USAGE_VOICE_COMMUNICATION),
        VOICE_COMMUNICATION_SIGNALING(C.USAGE_VOICE_COMMUNICATION_SIGNALLING),
        ALARM(C.USAGE_ALARM),
        NOTIFICATION(C.USAGE_NOTIFICATION),
        RINGTONE(C.USAGE_NOTIFICATION_RINGTONE),
        NOTIFICATION_COMMUNICATION_REQUEST(5),
        NOTIFICATION_COMMUNICATION_INSTANT(5),
        NOTIFICATION_COMMUNICATION_DELAYED(5),
        NOTIFICATION_EVENT(C.USAGE_NOTIFICATION_EVENT),
        ASSISTANCE_ACCESSIBILITY(C.USAGE_ASSISTANCE_ACCESSIBILITY),
        ASSISTANCE_NAVIGATION_GUIDANCE(C.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE),
        ASSISTANCE_SONIFICATION(C.USAGE_ASSISTANCE_SONIFICATION),
        GAME(C.USAGE_GAME),
        @RequiresApi(Build.VERSION_CODES.O)
        ASSISTANT(C.USAGE_ASSISTANT)
    }
}
