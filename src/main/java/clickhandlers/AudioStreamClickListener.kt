package clickhandlers

import android.view.View
import androidx.navigation.Navigation
import app.util.navigateSafely
import nl.talririx.R

/** The audio stream row of the audio settings page (kind 2) goes on to the audio stream page. */
class AudioStreamClickListener(private val row: View, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        Navigation.findNavController(row).navigateSafely(R.id.action_settings_audio_to_audio_stream)
    }
}
