package app.main.ui.fragments.speechreport

import android.speech.tts.TextToSpeech
import app.language.Language
import kotlin.jvm.internal.Ref
import nl.talririx.controllers.fragments.speechreport.SpeechReportConfirmDialogFragment

/**
 * Reads the confirm step's [message] aloud in the app's language once the speech engine held by
 * [ttsRef] is ready (as the speech report's first step does); an engine that fails to start stays
 * silent.
 */
class TtsInitListener(
    private val language: Language,
    private val fragment: SpeechReportConfirmDialogFragment,
    private val ttsRef: Ref.ObjectRef<TextToSpeech?>,
    private val message: String,
) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) return
        val tts = ttsRef.element ?: return
        tts.setLanguage(language.locale)
        tts.speak(message, TextToSpeech.QUEUE_FLUSH, null, fragment.hashCode().toString())
    }
}
