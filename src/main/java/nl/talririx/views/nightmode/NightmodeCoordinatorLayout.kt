/*
 * Coordinator layout whose background follows night mode. At construction it reads a day and a
 * night colour and a day and a night drawable from attributes, then applies the background for
 * RoadWarningState.hmpAlerting. While attached it reapplies the background on each NightmodeBus
 * emission, and detaching drops that subscription. applyBackground uses the drawable pair when
 * both are present and otherwise falls back to the colour pair.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.di.AttributeIds
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

class NightmodeCoordinatorLayout(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout(context, attrs) {

    // region VARIABLES
    private val disposables = SubscriptionGroup()
    /**
     * Colours default to 0, which is fully transparent, when the attribute is absent.
     */
    private var dayColor = 0
    private var nightColor = 0
    private var dayBackground: Drawable? = null
    private var nightBackground: Drawable? = null
    // endregion

    init {
        if (attrs != null) {
            val theme = context.theme
            val typedArray =
                theme.obtainStyledAttributes(attrs, AttributeIds.attrSetS, DEFAULT_FLAGS, DEFAULT_FLAGS)
            try {
                dayColor = typedArray.getColor(0, 0)
                nightColor = typedArray.getColor(2, 0)

                val newDayDrawable = typedArray.getDrawable(1)
                // Reapplies only when the drawable read differs from the one stored. A missing
                // attribute gives null, which equals the initial null and so skips the update.
                if (newDayDrawable != dayBackground) {
                    dayBackground = newDayDrawable
                    applyBackground(RoadWarningState.hmpAlerting)
                }

                val newNightDrawable = typedArray.getDrawable(3)
                if (newNightDrawable != nightBackground) {
                    nightBackground = newNightDrawable
                    applyBackground(RoadWarningState.hmpAlerting)
                }
            } finally {
                typedArray.recycle()
            }
        }
        applyBackground(RoadWarningState.hmpAlerting)
    }

    // region COMPANION OBJECT
    companion object {
        // region VARIABLES
        private const val DEFAULT_FLAGS = 0
        // end region VARIABLES
    }
    // end region COMPANION OBJECT

    // region NIGHTMODE METHODS
    fun applyBackground(nightmodeActive: Boolean) {
        val day = dayBackground
        val night = nightBackground
        // Drawables are used only as a pair. For example, a day drawable without a night drawable
        // falls back to setBackgroundColor with dayColor or nightColor.
        if (day != null && night != null) {
            background = if (nightmodeActive) night else day
        } else {
            setBackgroundColor(if (nightmodeActive) nightColor else dayColor)
        }
        invalidate()
    }
    // endregion

    // region PUBLIC METHODS
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // No bus subscription is made in the layout editor preview.
        if (!isInEditMode) {
            disposables.addSubscription(
                NightmodeBus.busNightmodeActive
                .subscribe { nightmodeActive -> applyBackground(nightmodeActive) }
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the bus subscription, so a detached layout is no longer updated.
        disposables.unsubscribeAll()
    }
    // endregion
}
