/*
 * Passes the platform speech recognizer's callbacks on to two callbacks. Final results and errors
 * go to one that takes a success flag and text. Partial results go to the other, which takes only
 * the text. Lifecycle events are ignored.
 */
package speech

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import app.callbacks.UiEventHandler
import logging2.AppLogger

class SpeechRecognitionListener(
    private val resultCallback: (Boolean, String) -> Unit,
    private val partialCallback: UiEventHandler
) : RecognitionListener {

    override fun onReadyForSpeech(params: Bundle?) { }

    override fun onBeginningOfSpeech() { }

    override fun onRmsChanged(rmsdB: Float) { }

    override fun onBufferReceived(buffer: ByteArray?) { }

    override fun onEndOfSpeech() { }

    override fun onError(errorCode: Int) {
        // Errors reuse the result callback with false and the numeric code as text, and the code
        // is then logged.
        resultCallback.invoke(false, errorCode.toString())
        AppLogger.reportException("[SpeechRecognition] Error occurred: $errorCode", null)
    }

    override fun onResults(bundle: Bundle) {
        val matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Only the first candidate is used. A missing or empty list, or a null first entry, yields
        // an empty string.
        val text = if (matches.isNullOrEmpty()) "" else matches[0] ?: ""
        resultCallback.invoke(true, text)
    }

    override fun onPartialResults(bundle: Bundle) {
        val matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Uses the same first-candidate rule as onResults, so an empty string can arrive here.
        val text = if (matches.isNullOrEmpty()) "" else matches[0] ?: ""
        partialCallback.invoke(text)
    }

    override fun onEvent(eventType: Int, params: Bundle?) {}
}
