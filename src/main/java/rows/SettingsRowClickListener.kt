package rows

import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.fragment.app.Fragment
import app.language.Language

/**
 * The check-TTS row of the audio settings page (kind 6), shown when the text-to-speech engine lacks
 * the app's language: opens the engine's voice data install, as the Compose sound screen does.
 */
class SettingsRowClickListener(
    private val kind: Int,
    private val row: View,
    private val language: Language,
    private val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.startActivity(Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA))
    }
}
