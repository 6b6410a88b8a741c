package speech

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.main.ui.SpeechResultHandler
import app.locale.AppLocaleHelper
import app.ble.service.UiCallbackBlock
import kotlinx.coroutines.Job
import nl.talririx.fmx.activities.main.MainActivity

/**
 * Holds an invocation of speech recognition. Keeps a reference and provides helper methods.
 *
 * @param activity a reference to the activity that holds this object. Used for context.
 */
class SpeechToTextManager(
    @JvmField
    val activity: MainActivity,
    val resultCallback: (Boolean) -> Unit,
    val errorCallback: SpeechResultHandler
) {
    /**
     * Created on first access; release() also accesses it, so releasing before any use creates one
     * only to destroy it.
     */
    @get:JvmName("getSpeechRecognizer")
    val recognizer: SpeechRecognizer by lazy(UiCallbackBlock(this, 7) as () -> SpeechRecognizer)
    @JvmField
    var timeoutJob: Job? = null
    var partialText = ""

    /**
     * Built once at construction, so a later change of the app locale does not affect this intent.
     */
    val intent = Intent(
        RecognizerIntent.ACTION_RECOGNIZE_SPEECH
    ).putExtra(
        /* key = */ RecognizerIntent.EXTRA_PARTIAL_RESULTS,
        /* value = */ true
    ).putExtra(
        /* key = */ "android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS",
        /* value = */ 3200
    ).putExtra(
        /* key = */ "android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS",
        /* value = */ 6800
    ).putExtra(
        /* key = */ RecognizerIntent.EXTRA_LANGUAGE,
        /* value = */ AppLocaleHelper.getAppLocale(activity).toLocale().toLanguageTag()
    )

    /**
     * Use this method when you want to release the speech-to-text framework.
     */
    fun release() {

        // The timeout is cancelled first so it cannot call release again afterwards.
        timeoutJob?.cancel(null)
        recognizer.stopListening()
        // Detaching the listener before destroy stops further callbacks reaching it.
        recognizer.setRecognitionListener(null)
        recognizer.destroy()

        resultCallback(false)
    }

    /** The text heard so far: the last partial result. */
    val text: String
        get() = partialText

    /**
     * Ends a listening run once its result is in: the timeout is cancelled, the recognizer stops and
     * the microphone stops pulsing. The recognizer stays usable for the next run (release destroys it).
     */
    fun reset() {
        timeoutJob?.cancel(null)
        recognizer.stopListening()
        resultCallback(false)
    }

    /** Hands a run's outcome (whether it succeeded, and the text) to the screen's result handler. */
    fun onResult(success: Boolean, text: String) {
        errorCallback(success, text)
    }
}
