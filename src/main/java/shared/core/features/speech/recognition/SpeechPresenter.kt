package shared.core.features.speech.recognition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import appinfo.AppInfo
import shared.core.controllers.speech.report.SpeechCallback

/**
 * One listening run of the speech report: [start] listens in the app's language through the
 * system's speech recognizer, shows the words heard so far on [view] and hands the final words to
 * [callback]; [stop] (or a result or an error) ends the run.
 */
class SpeechPresenter(
    private val activity: Activity,
    private val view: SpeechReportView,
    private val callback: SpeechCallback,
) {
    private var recognizer: SpeechRecognizer? = null

    fun start() {
        val speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity)
        recognizer = speechRecognizer
        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) = view.onSpeechStarted()

            override fun onPartialResults(partialResults: Bundle) {
                firstMatch(partialResults)?.let { view.showText(it) }
            }

            override fun onResults(results: Bundle) {
                stop()
                callback.onResult(firstMatch(results) ?: "")
            }

            override fun onError(error: Int) = stop()

            override fun onBeginningOfSpeech() {}

            override fun onRmsChanged(rmsdB: Float) {}

            override fun onBufferReceived(buffer: ByteArray?) {}

            override fun onEndOfSpeech() {}

            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        speechRecognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, AppInfo.getLanguageOption(activity).locale.toLanguageTag())
        )
    }

    /** Ends the run (nothing happens when none is running). */
    fun stop() {
        val speechRecognizer = recognizer ?: return
        recognizer = null
        speechRecognizer.stopListening()
        speechRecognizer.destroy()
        view.onSpeechStopped()
    }

    private fun firstMatch(results: Bundle): String? =
        results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
}
