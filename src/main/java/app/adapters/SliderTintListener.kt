/*
 * Sets the slider's progress drawable to the day or night drawable from the two arguments, using
 * the night-mode flag fixed at construction. It then clears the tint when the slider is enabled,
 * or applies a disabled color when it is not.
 */
package app.adapters

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import nl.talririx.R
import nl.talririx.views.nightmode.NightmodeSliderView

/**
 * Picks the day or night progress drawable and tints it when the slider is disabled.
 */
class SliderTintListener(
    @JvmField val slider: NightmodeSliderView,
    @JvmField val nightMode: Boolean
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val dayTimeProgressDrawable = p1 as Drawable
        val nightTimeProgressDrawable = p2 as Drawable
        val nightMode = this.nightMode
        slider.progressDrawable = if (nightMode) nightTimeProgressDrawable else dayTimeProgressDrawable
        if (slider.enabled) {
            slider.progressDrawable.setTintList(null)
        } else {
            slider.progressDrawable.setTint(ContextCompat.getColor(slider.context,
                    if (nightMode) R.color.slider_disabled_color_alpha else R.color.switch_thumb_unchecked))
            // SRC mode draws the tint color in place of the drawable's own pixels, so a disabled
            // bar shows one flat color.
            slider.progressDrawable.setTintMode(PorterDuff.Mode.SRC)
        }
        return Unit
    }
}
