/*
 * Turns the sound delay slider's steps into seconds, shows them, and stores them in milliseconds
 * in the default shared preferences.
 */
package app.settings.ui

import android.widget.SeekBar
import androidx.preference.PreferenceManager
import nl.talririx.R
import nl.talririx.views.settings.SettingsSoundDelaySlider
import app.notification.AppPrefs

class SoundDelaySeekBarListener(private val slider: SettingsSoundDelaySlider) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
        // Each step is a quarter second: value 6 gives 1.5, which is shown in the delay_amount
        // format and stored as 1500f.
        val delay = value / 4f
        (slider.binding.text as android.widget.TextView).text = slider.resources.getString(R.string.delay_amount).format(delay)
        PreferenceManager.getDefaultSharedPreferences(slider.context).edit().putFloat(AppPrefs.audioDelay.key, delay * 1000).commit()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
