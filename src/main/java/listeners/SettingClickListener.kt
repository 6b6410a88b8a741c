package listeners

import android.view.View
import androidx.navigation.Navigation
import app.util.navigateSafely
import nl.talririx.R

/**
 * Rows of the audio settings page that open a page of their own: kind 4 the force speaker page,
 * kind 5 the Bluetooth profile page.
 */
class SettingClickListener(private val row: View, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val action = when (kind) {
            4 -> R.id.action_settings_audio_to_force_speaker
            5 -> R.id.action_settings_audio_to_bluetooth_profile
            else -> return
        }
        Navigation.findNavController(row).navigateSafely(action)
    }
}
