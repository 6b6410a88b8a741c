/*
 * Gives a ConstraintLayout a day and a night background, as a drawable pair or a colour pair, and
 * switches between them. Values come from XML attributes in the constructor, from the
 * colour-resource setters, or from the primaryColor and secondaryColor properties. Each of these
 * reapplies the mode in RoadWarningState.hmpAlerting at once. While attached, NightmodeBus values
 * drive updateBackground, and detaching clears the subscription.
 */
package nl.talririx.fmcore.views.nightmode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.attrs.StyleableAttrIds
import app.location.cache.RoadWarningState
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

open class NightmodeConstraintLayout : ConstraintLayout {

    /**
     * Stays 0 when the attribute is unset; as a colour int that is fully transparent.
     */
    @ColorInt private var dayBackgroundColor = DEFAULT_VALUE
    @ColorInt private var nightBackgroundColor = DEFAULT_VALUE

    var dayBackground: Drawable? = null
    var nightBackground: Drawable? = null

    /**
     * Created lazily on first use, which is either the first attach or the first detach.
     */
    private val disposables by lazy { SubscriptionGroup() }

    /**
     * Set only in the constructor, from attribute 2; when true, the constructor calls
     * setClipToOutline(true).
     */
    private var clipToOutline = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val attrTypedArray =
                context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.constraintLayoutAttrs, 0, 0)
            try {
                dayBackgroundColor = attrTypedArray.getColor(0, DEFAULT_VALUE)
                nightBackgroundColor = attrTypedArray.getColor(3, DEFAULT_VALUE)

                dayBackground = attrTypedArray.getDrawable(1)
                nightBackground = attrTypedArray.getDrawable(4)

                clipToOutline = attrTypedArray.getBoolean(2, false)
            } finally {
                attrTypedArray.recycle()
            }
        }
        // Runs even without attrs, so a view built with a null AttributeSet gets the transparent
        // default colour.
        updateBackground(RoadWarningState.hmpAlerting)
        if (clipToOutline) setClipToOutline(true)
    }

    /**
     * Resolves the resource to a colour value through the context and reapplies at once. While
     * both drawables are set, the colour has no visible effect.
     */
    fun setDayBackgroundColor(@ColorRes color: Int) {
        dayBackgroundColor = ContextCompat.getColor(context, color)
        updateBackground(RoadWarningState.hmpAlerting)
    }

    fun setNightBackgroundColor(@ColorRes color: Int) {
        nightBackgroundColor = ContextCompat.getColor(context, color)
        updateBackground(RoadWarningState.hmpAlerting)
    }

    /** The day (primary) and night (secondary) background colours as values, as SearchLayout sets them. */
    var primaryColor: Int
        get() = dayBackgroundColor
        set(value) {
            dayBackgroundColor = value
            updateBackground(RoadWarningState.hmpAlerting)
        }

    var secondaryColor: Int
        get() = nightBackgroundColor
        set(value) {
            nightBackgroundColor = value
            updateBackground(RoadWarningState.hmpAlerting)
        }

    /**
     * Drawables win only when both are non-null; if either is missing, the colour for the mode is
     * set instead. Example: dayBackground set, nightBackground null and nightmode true gives
     * nightBackgroundColor, not the day drawable.
     */
    fun updateBackground(nightmode: Boolean) {
        val dayBg = dayBackground
        val nightBg = nightBackground
        if (dayBg != null && nightBg != null) {
            background = if (nightmode) nightBg else dayBg
        } else {
            setBackgroundColor(if (nightmode) nightBackgroundColor else dayBackgroundColor)
        }
        invalidate()
    }

    /**
     * Being final, subclasses cannot break the subscribe-on-attach, clear-on-detach pairing. The
     * isInEditMode check keeps layout-editor previews off the bus.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            NightmodeBus.getBusNightmodeActive().subscribe { nightmode ->
                updateBackground(nightmode)
            }.let { disposables.addSubscription(it) }
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.unsubscribeAll()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
