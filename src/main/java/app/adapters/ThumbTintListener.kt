/*
 * Sets the slider's thumb to the day or night drawable from the two arguments, using the
 * night-mode flag fixed at construction, and tints it only when the slider is disabled.
 */
package app.adapters

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import nl.talririx.R
import nl.talririx.views.nightmode.NightmodeSliderView

/**
 * Picks the day or night thumb drawable and tints it when the slider is disabled.
 */
class ThumbTintListener(
    @JvmField val slider: NightmodeSliderView,
    @JvmField val nightMode: Boolean
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val dayTimeThumbDrawable = p1 as Drawable
        val nightTimeThumbDrawable = p2 as Drawable
        val nightMode = this.nightMode
        slider.thumb = if (nightMode) nightTimeThumbDrawable else dayTimeThumbDrawable
        if (!slider.enabled) {
            // Both modes resolve slider_thumb_disabled, so a disabled thumb has the same color by
            // day and by night.
            slider.thumb.setTint(if (nightMode) ContextCompat.getColor(slider.context, R.color.slider_thumb_disabled) else ContextCompat.getColor(slider.context, R.color.slider_thumb_disabled))
        } else {
            // Clearing the tint list lets an enabled thumb show its own colors again after an
            // earlier disabled tint.
            slider.thumb.setTintList(null)
        }
        return Unit
    }
}
