/*
 * Sets a RadioGroup's background to a day or night color from layout attributes. The constructor
 * applies the current RoadWarningState.hmpAlerting value only when attributes are given. While the
 * view is attached, each NightmodeBus.busNightmodeActive value sets the background directly, with
 * true picking the night color. Detaching releases the subscription.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RadioGroup
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds
import app.location.cache.RoadWarningState

open class NightmodeRadioGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    val nightmodeSubscription = SubscriptionGroup()

    /**
     * Transparent is the default and also the fallback for a missing attribute.
     */
    var dayBackgroundColor: Int = Color.TRANSPARENT
    var nightBackgroundColor: Int = Color.TRANSPARENT

    init {
        attrs?.let {
            // The theme is read with safe calls, so a null result skips the reads and leaves the
            // transparent defaults.
            context.theme?.obtainStyledAttributes(attrs, AttributeIds.nightmodeRadioGroup, 0, 0)?.apply {
                try {
                    dayBackgroundColor = getColor(0, Color.TRANSPARENT)
                    nightBackgroundColor = getColor(2, Color.TRANSPARENT)
                } finally {
                    recycle()
                }
            }

            setBackgroundColor(if (RoadWarningState.hmpAlerting) nightBackgroundColor else dayBackgroundColor)

            postInvalidate()
        }
    }

    /**
     * This override is final, so subclasses of this open class cannot bypass the subscription or
     * its release.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode.not()) {
            NightmodeBus.busNightmodeActive.subscribe {
                val background = if (it) {
                    nightBackgroundColor
                } else {
                    dayBackgroundColor
                }
                setBackgroundColor(background)
            }.also {
                nightmodeSubscription.addSubscription(it)
            }
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        nightmodeSubscription.unsubscribeAll()
    }
}
