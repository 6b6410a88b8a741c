/*
 * A settings row with a slider and a text that shows its value, both loaded from the
 * sensitivityAutoStart preference. Slider changes go to SensitivitySeekBarListener, which receives
 * this layout. The row reloads the preference each time its window regains focus.
 */
package nl.talririx.views.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import app.binding.SliderItemBinding
import app.settings.ui.SensitivitySeekBarListener
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.nightmode.NightmodeSliderView
import app.notification.PreferenceKeys

@StabilityInferred(parameters = 0)
class SettingsSensitivitySliderLayout : SettingsLayout {
  private val binding: SliderItemBinding

  constructor(
      context: Context,
      attrs: AttributeSet
  ) : super(context, attrs) {
    val view = LayoutInflater.from(getContext()).inflate(R.layout.view_settings_slider, this, false)
    addView(view)
    val seekBar = ViewBindings.findChildViewById<NightmodeSliderView>(view, R.id.seekBar)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.seekBar))
    val seekBarText = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.seekBarText)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.seekBarText))
    binding = SliderItemBinding(view as NightmodeRelativeLayout, seekBar, seekBarText)
    // The listener is attached before the first updateProgress, so it also sees that first
    // programmatic change.
    seekBar.setOnSeekBarChangeListener(SensitivitySeekBarListener(this))
    updateProgress()
  }

  fun updateProgress() {
    binding.slider.progress = PreferenceKeys.sensitivityAutoStart.getInt(context)
    // Reads progress back from the slider rather than from the preference, so the text shows the
    // value after the slider clamps it to its range.
    binding.valueText.text = binding.slider.progress.toString()
  }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
    // Reloading on focus picks up changes made while another window was in front.
    if (hasWindowFocus) {
      updateProgress()
    }
  }
}
