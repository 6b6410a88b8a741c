/*
 * Seek bar whose thumb and track drawables switch between a day set and a night set. Four
 * drawables and an enabled flag are read from attributes. applyNightmode runs after each read and
 * once more at the end, using RoadWarningState.hmpAlerting. While attached, NightmodeBus events
 * reapply the drawables, and setEnabled also reapplies them before passing the flag on.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import app.di.AttributeIds
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import app.util2.HashUtils
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

class NightmodeSliderView : AppCompatSeekBar {

    private val busSubscriptions: SubscriptionGroup = SubscriptionGroup()

    /**
     * The JVM name keeps this property's setter from clashing with the View.setEnabled override
     * below.
     */
    @set:JvmName("setEnabledValue")
    var enabled: Boolean = true

    private var lightThumbDrawable: Drawable? = null
    private var darkThumbDrawable: Drawable? = null

    private var lightTrackDrawable: Drawable? = null
    private var darkTrackDrawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                attrs,
                AttributeIds.attrSetCapI, 0, 0
            )
            try {
                // Each applyNightmode call in this block sees only the drawables read so far, so
                // neither pair is complete until indices 3 and 4 have been read.
                lightThumbDrawable = a.getDrawable(0)
                applyNightmode(
                    RoadWarningState.hmpAlerting
                )
                darkThumbDrawable = a.getDrawable(3)
                applyNightmode(RoadWarningState.hmpAlerting)

                lightTrackDrawable = a.getDrawable(1)
                applyNightmode(RoadWarningState.hmpAlerting)
                darkTrackDrawable = a.getDrawable(4)
                applyNightmode(RoadWarningState.hmpAlerting)

                enabled = a.getBoolean(2, true)
                applyNightmode(RoadWarningState.hmpAlerting)
            } finally {
                a.recycle()
            }
        }

        applyNightmode(RoadWarningState.hmpAlerting)
    }

    fun applyNightmode(nightModeEnabled: Boolean) {
        // Each day/night pair is handed to HashUtils.ifBothNotNull on its own, and its block picks
        // one drawable by the flag.
        HashUtils.ifBothNotNull(lightThumbDrawable, darkThumbDrawable) { thumbLight, thumbDark ->
            thumb = if (nightModeEnabled) {
                thumbDark
            } else {
                thumbLight
            }
        }

        HashUtils.ifBothNotNull(lightTrackDrawable, darkTrackDrawable) { trackLight, trackDark ->
            progressDrawable = if (nightModeEnabled) {
                trackDark
            } else {
                trackLight
            }
        }

        // postInvalidate schedules the redraw, so this method may also be called off the UI
        // thread.
        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            val subscription = NightmodeBus.getBusNightmodeActive().subscribe { nightmodeActive ->
                applyNightmode(nightmodeActive)
            }
            this.busSubscriptions.addSubscription(subscription)
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            this.busSubscriptions.unsubscribeAll()
        }
    }

    /**
     * Reapplies with RoadWarningState.hmpAlerting, not the last bus value, before the superclass
     * handles the flag.
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        applyNightmode(RoadWarningState.hmpAlerting)
        super.setEnabled(enabled)
    }
}
