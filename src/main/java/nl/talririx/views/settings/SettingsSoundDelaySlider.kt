/*
 * A settings row with a seek bar and a label for the audioDelay preference, where each of the 16
 * steps stands for 250 units of the stored value. updateDisplay is the one place that maps the
 * preference onto the bar and the label. It runs at the end of init and again whenever the window
 * regains focus.
 */
package nl.talririx.views.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import app.binding.SeekBarRowBinding
import app.settings.ui.SoundDelaySeekBarListener
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import app.notification.AppPrefs

@StabilityInferred(parameters = 0)
class SettingsSoundDelaySlider(
    context: Context,
    attrs: AttributeSet
) : SettingsLayout(context, attrs) {
  private val binding: SeekBarRowBinding

  fun updateDisplay() {
    binding.seekBar
        .setProgress((AppPrefs.getPreference(context, AppPrefs.audioDelay) / 250).toInt())
    binding.valueText.setText(
        String.format(
            resources.getString(R.string.delay_amount),
            AppPrefs.getPreference(context, AppPrefs.audioDelay) / 1000))
  }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
    if (hasWindowFocus) {
      updateDisplay()
    }
  }

  /**
   * Kotlin runs this block after the property declarations above it, so binding is assigned before
   * the first updateDisplay call.
   */
  init {
    val view = LayoutInflater.from(getContext()).inflate(R.layout.view_settings_sound_delay_slider, this, false)
    addView(view)
    val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.seekBar)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.seekBar))
    val txtPrimary = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.txtPrimary)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.txtPrimary))
    binding = SeekBarRowBinding(view as RelativeLayout, seekBar, txtPrimary)
    seekBar.setMax(16)
    seekBar.setOnSeekBarChangeListener(SoundDelaySeekBarListener(this))
    updateDisplay()
  }
}
