/*
 * Material text-input layout whose box fill, hint colors and end-icon tint follow night mode. Box
 * and text colors are read from styled attributes. They are applied with
 * RoadWarningState.hmpAlerting during and after reading, and reapplied on each NightmodeBus event
 * while attached. A single text color per mode drives both the hints and the icon.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import app.di.AttributeIds
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import com.google.android.material.textfield.TextInputLayout
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

class NightmodeTextInputLayout(context: Context, attrs: AttributeSet?) :
    TextInputLayout(context, attrs) {

    private val busSubscriptions = SubscriptionGroup()

    /**
     * 0 is fully transparent, so the box stays unfilled unless an attribute sets it.
     */
    private var lightBoxColor: Int = 0
    private var darkBoxColor: Int = 0

    private var lightTextColor: Int = Color.BLACK
    private var darkTextColor: Int = Color.WHITE

    init {
        // Indices are positions within AttributeIds.attrSetCapM.
        attrs?.let { attributeSet ->
            val a = context.theme.obtainStyledAttributes(
                attributeSet,
                AttributeIds.attrSetCapM, 0, 0
            )
            try {
                lightBoxColor = a.getColor(0, Color.TRANSPARENT)
                darkBoxColor = a.getColor(2, Color.TRANSPARENT)


                lightTextColor = a.getColor(1, Color.BLACK)
                applyNightmode(RoadWarningState.hmpAlerting)
                darkTextColor = a.getColor(3, Color.WHITE)
                applyNightmode(RoadWarningState.hmpAlerting)
            } finally {
                a.recycle()
            }
        }
        applyNightmode(RoadWarningState.hmpAlerting)
    }

    /** Shows [hint] as the field's (floating) hint. */
    fun applyHint(hint: CharSequence) {
        this.hint = hint
    }

    fun applyNightmode(nightModeEnabled: Boolean) {
        // Update textInputLayout box color
        boxBackgroundColor = if (nightModeEnabled) darkBoxColor else lightBoxColor

        // Update fields
        hintTextColor = ColorStateList.valueOf(
            if (nightModeEnabled) darkTextColor else lightTextColor
        )

        // hintTextColor covers the focused floating hint and defaultHintTextColor the resting one.
        // Both get the same color, so the hint color doesn't change with focus.
        defaultHintTextColor = ColorStateList.valueOf(
            if (nightModeEnabled) darkTextColor else lightTextColor
        )

        // Update field icon color
        setEndIconTintList(
            ColorStateList.valueOf(
                if (nightModeEnabled) darkTextColor else lightTextColor
            )
        )

        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            val subscription = NightmodeBus.getBusNightmodeActive().subscribe { nightmodeActive ->
                applyNightmode(nightmodeActive)
            }
            busSubscriptions.addSubscription(subscription)
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            busSubscriptions.unsubscribeAll()
        }
    }
}
