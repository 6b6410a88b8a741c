package nl.talririx.controllers.activities.main

import android.view.View
import app.preferences2.AppPreferences
import databinding.SettingVolumeAndVibrateBinding
import nl.talririx.controllers.fragments.settings.audio.SettingsAudioFragment
import nl.talririx.fmcore.data.model.StringParam
import text.Analytics

/**
 * The sound delay row of the audio settings page (kind 29): flips the stored sound delay (the front
 * speaker fix) and shows its slider only while it is on, as onStart does.
 */
class SoundDelayClickListener(
    private val kind: Int,
    private val fragment: SettingsAudioFragment,
    private val binding: SettingVolumeAndVibrateBinding
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val context = fragment.context ?: return
        val enabled = !AppPreferences.getBoolean(context, AppPreferences.SOUND_DELAY)
        AppPreferences.setBoolean(context, AppPreferences.SOUND_DELAY, enabled)
        binding.soundDelay.switchOnOff.isChecked = enabled
        binding.soundDelaySlider.visibility = if (enabled) View.VISIBLE else View.GONE
        Analytics.logEvent("settings - audio - action - sound delay", StringParam("value", enabled.toString()))
    }
}
