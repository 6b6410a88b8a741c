/*
 * Saves the auto start sensitivity on every seek bar change and shows the value in the layout's
 * text, logging an analytics event only when the user lets go.
 */
package app.settings.ui

import android.widget.SeekBar
import app.notification.PreferenceKeys
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.views.settings.SettingsSensitivitySliderLayout
import text.Analytics

class SensitivitySeekBarListener(private val layout: SettingsSensitivitySliderLayout) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Saved on each step, also for changes made in code, since fromUser is not checked.
        PreferenceKeys.sensitivityAutoStart.putInt(progress, layout.context)
        (layout.binding.text as android.widget.TextView).text = progress.toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        //Do nothing.
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        Analytics.logEvent(layout.context, "settings_auto_start_sensitivity", StringParam("value", seekBar.progress.toString()))
    }
}
