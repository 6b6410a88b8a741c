/*
 * Gives a RelativeLayout a day and a night background, as a drawable pair or a colour pair, and
 * switches between them. Attributes are read only when an AttributeSet is given, and only then is
 * the mode in RoadWarningState.hmpAlerting applied during construction. Afterwards, bus values
 * while attached, applyAttributes and the two colour-resource setters all go through
 * updateBackground.
 */
package nl.talririx.fmcore.views.nightmode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.attrs.StyleableAttrIds
import app.location.cache.RoadWarningState
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

open class NightmodeRelativeLayout : RelativeLayout {

    /**
     * Nullable: null until the constructor or a setter fills it, and updateBackground treats null
     * as no colour.
     */
    @ColorInt private var dayBackgroundColor: Int? = null
    @ColorInt private var nightBackgroundColor: Int? = null

    private var dayBackground: Drawable? = null
    private var nightBackground: Drawable? = null

    private val disposables = SubscriptionGroup()

    /**
     * The context is nullable here, so each step uses safe calls; with a null context the
     * TypedArray is null and all four fields end up null.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val attrTypedArray =
                context?.theme?.obtainStyledAttributes(attrs, StyleableAttrIds.relativeLayoutAttrs, 0, 0)
            try {
                // An unset colour attribute reads as -1, the same value updateBackground checks
                // for.
                dayBackgroundColor = attrTypedArray?.getColor(0, DEFAULT_VALUE)
                nightBackgroundColor = attrTypedArray?.getColor(2, DEFAULT_VALUE)
                dayBackground = attrTypedArray?.getDrawable(1)
                nightBackground = attrTypedArray?.getDrawable(3)
            } finally {
                attrTypedArray?.recycle()
            }
            // Inside the attrs check, so a view without attributes gets no background from this
            // class until both colours are given through the setters.
            updateBackground(RoadWarningState.hmpAlerting)
        }
    }

    /**
     * The colour path is skipped when either colour is null or both are -1, which leaves the
     * current background untouched. Example: day -1 with a real night colour still sets -1 in day
     * mode.
     */
    private fun updateBackground(nightmode: Boolean) {
        val dayBg = dayBackground
        val nightBg = nightBackground
        if (dayBg != null && nightBg != null) {
            background = if (nightmode) nightBg else dayBg
        } else {
            val dayColor = dayBackgroundColor
            val nightColor = nightBackgroundColor
            if (!(dayColor == DEFAULT_VALUE && nightColor == DEFAULT_VALUE) && dayColor != null && nightColor != null) {
                setBackgroundColor(if (nightmode) nightColor else dayColor)
            }

        }
        // Uses postInvalidate, which is allowed from any thread.
        postInvalidate()
    }

    /** Applies the day or night background now (subclasses that follow the night mode themselves, e.g. SignalHeader). */
    fun applyAttributes(nightmode: Boolean) = updateBackground(nightmode)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            NightmodeBus.getBusNightmodeActive().subscribe { nightmode ->
                updateBackground(nightmode)
            }.let { disposables.addSubscription(it) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.unsubscribeAll()
    }

    /** The day background colour, from a colour resource; applied at once to the current mode. */
    fun setBackgroundColorRes(@ColorRes color: Int) {
        // Changes only the day colour; while the night colour is still null, the colour path does
        // nothing.
        dayBackgroundColor = ContextCompat.getColor(context, color)
        updateBackground(RoadWarningState.hmpAlerting)
    }

    /** The night background colour, from a colour resource; applied at once to the current mode. */
    fun setNightBackgroundColorRes(@ColorRes color: Int) {
        nightBackgroundColor = ContextCompat.getColor(context, color)
        updateBackground(RoadWarningState.hmpAlerting)
    }

    companion object {
        private const val DEFAULT_VALUE = -1
    }
}
