package shared.core.features.speech.recognition

/** The screen a speech report is spoken on (SpeechReportMainDialogFragment): what it shows while [SpeechPresenter] listens. */
interface SpeechReportView {
    /** The words heard so far. */
    fun showText(text: String)

    fun onSpeechStarted()

    fun onSpeechStopped()
}
