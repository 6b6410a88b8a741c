/*
 * Creates and holds a TextToSpeech engine and tracks whether its initialisation succeeded. initTts
 * shuts down any earlier engine, logs the device model to the app logger and Crashlytics, then
 * builds an engine bound to the Google package. On models starting with SM-G95 or SM-G93 it
 * switches to the Samsung engine when that engine is listed, and otherwise to the platform
 * default. onInit sets the flag that isTtsAvailable exposes, and language checks query whichever
 * engine tts holds. A shared instance is built from a Context through the companion creator.
 */
package app.audio

import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import app.language.Language
import app.singleton.SingletonHolder
import app.util.getWrappedContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging2.AppLogger

internal class TextToSpeechManager(private val context: Context) :  TextToSpeech.OnInitListener {

    var tts: TextToSpeech? = null
    /**
     * Set by onInit or by the isTtsAvailable setter, and false until an engine reports success.
     */
    private var initialized = false

    /** @suppress */
    fun initTts() {
        val wrappedContext = context.getWrappedContext()

        // close previous instance, if any
        tts?.setOnUtteranceProgressListener(null)
        // The old engine's progress listener is detached and the engine shut down before a new one
        // is assigned to tts.
        tts?.shutdown()

        val deviceModel = Build.MODEL
        // log device model and create new tts instance
        val message = "[AUDIOMANAGER] Creating new TTS instance. Device model: $deviceModel"
        AppLogger.getDefaultLogger().info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (illegalStateException: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", illegalStateException)
        }

        // create default tts
        tts = TextToSpeech(wrappedContext, this, GOOGLE_TTS_PACKAGE_NAME)

        // special case for samsung devices
        if (deviceModel.startsWith("SM-G95") || deviceModel.startsWith("SM-G93")) {
            var samsungTtsPresent = false
            // The engine list comes from the Google-bound instance just created, before tts is
            // replaced.
            if (tts?.engines?.any { it.name == SAMSUNG_TTS_PACKAGE_NAME } == true) {
                samsungTtsPresent = true
                tts = TextToSpeech(wrappedContext, this, SAMSUNG_TTS_PACKAGE_NAME)
            }
            if (!samsungTtsPresent) {
                AppLogger.getDefaultLogger().info("[AUDIOMANAGER] No samsung TTS engine found, defaulting to default engine")
                try {
                    FirebaseCrashlytics.getInstance().log("[AUDIOMANAGER] No samsung TTS engine found, defaulting to default engine")
                } catch (illegalStateException: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", illegalStateException)
                }
                // Reached only when no Samsung engine is listed; leaving out the package name
                // makes TextToSpeech use the system default engine.
                tts = TextToSpeech(wrappedContext, this)
            }
        }
    }

    /** Whether the engine initialised; false makes the next request create it again. */
    var isTtsAvailable: Boolean
        get() = initialized
        set(value) {
            initialized = value
        }

    fun recreateTts() = initTts()

    /** @suppress */
    fun isLanguageSupported(language: Language): Boolean {
        // When tts is null, result is null and matches none of the three constants, so the check
        // returns false.
        val result = tts?.isLanguageAvailable(language.locale)
        return (result == TextToSpeech.LANG_AVAILABLE ||
                result == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
                result == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE)
    }

    /** @suppress */
    override fun onInit(status: Int) {
        // Every engine created in initTts uses this object as its listener, so on the Samsung path
        // the last callback to arrive sets the flag.
        initialized = status == TextToSpeech.SUCCESS
        val logMessage = "[AUDIOMANAGER] TTS onInit result: ${if (initialized) "success" else "error"}"
        AppLogger.getDefaultLogger().info(logMessage)
        try {
            FirebaseCrashlytics.getInstance().log(logMessage)
        } catch (illegalStateException: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", illegalStateException)
        }
    }

    companion object {
        private const val GOOGLE_TTS_PACKAGE_NAME = "com.google.android.tts"
        private const val SAMSUNG_TTS_PACKAGE_NAME = "com.samsung.SMT"

        /**
         * Passes the constructor to SingletonHolder so the manager can be built from a Context.
         */
        val creator = TtsCreator(::TextToSpeechManager)
    }

    class TtsCreator(creator: (Context) -> TextToSpeechManager) : SingletonHolder<TextToSpeechManager>(creator)
}
