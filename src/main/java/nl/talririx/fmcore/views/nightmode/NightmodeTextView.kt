package nl.talririx.fmcore.views.nightmode

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import android.content.res.ColorStateList
import app.attrs.StyleableAttrIds
import app.location.cache.RoadWarningState
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

/**
 * This is a TextView that changes its text color automatically on night mode.
 *
 * If no values are provided, the normal text color is inherited
 */
open class NightmodeTextView : AppCompatTextView {

    protected val disposables = SubscriptionGroup()

    /**
     * Both colors fall back to the inflated text color when their attributes are not set.
     */
    @set:JvmName("setDayTextColorValue")
    var dayTextColor = currentTextColor
    @set:JvmName("setNightTextColorValue")
    var nightTextColor = currentTextColor

    @set:JvmName("setOverrideTextColorValue")
    var overrideTextColor: Int? = null

    @JvmField var dayBackground: Drawable? = null
    @JvmField var nightBackground: Drawable? = null

    private var dayLeftDrawable: Drawable? = null
    private var nightLeftDrawable: Drawable? = null

    private var dayRightDrawable: Drawable? = null
    private var nightRightDrawable: Drawable? = null

    private var dayTopDrawable: Drawable? = null
    private var nightTopDrawable: Drawable? = null

    private var dayBottomDrawable: Drawable? = null
    private var nightBottomDrawable: Drawable? = null

    private var dayBackgroundColor: Int? = null
    private var nightBackgroundColor: Int? = null


    /**
     * Without attrs, nothing is applied here. Day and night text colors keep the inherited text
     * color until a setter or the bus sets them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val attrTypedArray = context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.fourteenAttrIds, 0, 0)
            try {
                dayTextColor = attrTypedArray.getColor(1, currentTextColor)
                nightTextColor = attrTypedArray.getColor(8, currentTextColor)

                dayBackground = attrTypedArray.getDrawable(2)
                nightBackground = attrTypedArray.getDrawable(9)

                // Index pairs are left 4/11, right 5/12, top 6/13, bottom 3/10.
                // setCompoundDrawablesWithIntrinsicBounds takes them as left, top, right, bottom.
                dayLeftDrawable = attrTypedArray.getDrawable(4)
                nightLeftDrawable = attrTypedArray.getDrawable(11)
                dayRightDrawable = attrTypedArray.getDrawable(5)
                nightRightDrawable = attrTypedArray.getDrawable(12)
                dayTopDrawable = attrTypedArray.getDrawable(6)
                nightTopDrawable = attrTypedArray.getDrawable(13)
                dayBottomDrawable = attrTypedArray.getDrawable(3)
                nightBottomDrawable = attrTypedArray.getDrawable(10)

                // An unset color becomes null. A background color is applied only when both
                // day and night are non-null.
                dayBackgroundColor = attrTypedArray.getColor(0, DEFAULT_VALUE).let { colorResult ->
                    if (attrTypedArray.hasValue(0)) colorResult else null
                }
                nightBackgroundColor = attrTypedArray.getColor(7, DEFAULT_VALUE).let { colorResult ->
                    if (attrTypedArray.hasValue(7)) colorResult else null
                }
            } finally {
                attrTypedArray.recycle()
            }
            applyNightMode(RoadWarningState.hmpAlerting)
        }
    }

    /**
     * overriding = false reapplies the drawables for the current mode. Nothing happens unless at
     * least one side has both drawables.
     */
    fun updateCompoundDrawables(overriding: Boolean) {
        // When overriding, the compound drawables are cleared
        if (overriding) {
            // Clears all four sides, including sides that have only one of the two drawables.
            if (hasCompoundDrawables()) setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            if (hasCompoundDrawables()) {
                // Check if we are in night mode to use a different drawable
                if (RoadWarningState.hmpAlerting) {
                    setCompoundDrawablesWithIntrinsicBounds(nightLeftDrawable, nightTopDrawable, nightRightDrawable, nightBottomDrawable)
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(dayLeftDrawable, dayTopDrawable, dayRightDrawable, dayBottomDrawable)
                }
            }
        }
    }

    /**
     * A side counts only when both its day and night drawables exist. A single one never triggers
     * a swap.
     */
    private fun hasCompoundDrawables(): Boolean =
        (dayLeftDrawable != null && nightLeftDrawable != null
                || dayRightDrawable != null && nightRightDrawable != null
                || dayTopDrawable != null && nightTopDrawable != null
                || dayBottomDrawable != null && nightBottomDrawable != null)

    fun setDayTextColor(@ColorRes color: Int) {
        dayTextColor = ContextCompat.getColor(context, color)
        applyNightMode(RoadWarningState.hmpAlerting)
    }

    fun setNightTextColor(@ColorRes color: Int) {
        nightTextColor = ContextCompat.getColor(context, color)
        applyNightMode(RoadWarningState.hmpAlerting)
    }

    /** One text colour for day and night mode. */
    fun setTextColorRes(@ColorRes color: Int) {
        setDayTextColor(color)
        setNightTextColor(color)
    }

    /** One text colour (a colour value, not a resource) for day and night mode. */
    fun setTextColorInt(@ColorInt color: Int) {
        dayTextColor = color
        nightTextColor = color
        applyNightMode(RoadWarningState.hmpAlerting)
    }

    /** Tints the icons beside the text (the compound drawables) in [color]. */
    fun setTintColorRes(@ColorRes color: Int) {
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, color)))
    }

    /** A loading button shows no icons beside its (cleared) text; done loading shows them again. */
    fun setLoading(loading: Boolean) = updateCompoundDrawables(loading)

    fun setLoadingState(loading: Boolean) = setLoading(loading)

    /** The day text colour, under the name the road-assistance screens use. */
    fun setPrimaryColorRes(@ColorRes color: Int) = setDayTextColor(color)

    /** The night text colour, under the name the road-assistance screens use. */
    fun setSecondaryColorRes(@ColorRes color: Int) = setNightTextColor(color)

    /**
     * The style of a text shown inside the (dark) report screens: the night text colour, whatever
     * the day/night mode is.
     */
    fun applyReportStyle() = setOverrideTextColor(nightTextColor)

    /**
     * null returns to the day/night text color on the next draw. The color is applied in onDraw,
     * not here.
     */
    fun setOverrideTextColor(color: Int?) {
        overrideTextColor = color
        postInvalidate()
    }

    /** [setOverrideTextColor] under the name the driving-mode views call. */
    fun setColorOverride(color: Int?) = setOverrideTextColor(color)

    /** [setTextColorInt] under the name the route view's colour animation calls. */
    fun applyColor(@ColorInt color: Int) = setTextColorInt(color)

    /**
     * Apply the current night mode
     */
    fun applyNightMode(nightmode: Boolean) {
        setTextColor(if (nightmode) nightTextColor else dayTextColor)

        val dayBg = dayBackground
        val nightBg = nightBackground
        if (dayBg != null && nightBg != null) {
            background = if (nightmode) nightBg else dayBg
        }

        val nightBgColor = nightBackgroundColor
        val dayBgColor = dayBackgroundColor
        // Applied after the drawable, so when both a drawable pair and a color pair exist, the
        // color background replaces the drawable.
        if (nightBgColor != null && dayBgColor != null) {
            setBackgroundColor(if (nightmode) nightBgColor else dayBgColor)
        }

        if (hasCompoundDrawables()) {
            if (nightmode) setCompoundDrawablesWithIntrinsicBounds(nightLeftDrawable, nightTopDrawable, nightRightDrawable, nightBottomDrawable)
            else setCompoundDrawablesWithIntrinsicBounds(dayLeftDrawable, dayTopDrawable, dayRightDrawable, dayBottomDrawable)
        }

        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            NightmodeBus.getBusNightmodeActive().subscribe { nightmode ->
                applyNightMode(nightmode)
            }.let { disposables.addSubscription(it) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.unsubscribeAll()
    }

    /**
     * Text color and background are re-applied on every draw. This lets overrideTextColor win over
     * applyNightMode and follow RoadWarningState.hmpAlerting even between bus events.
     */
    final override fun onDraw(canvas: Canvas) {
        // Check if we have an override text color
        overrideTextColor?.let { overrideTextColor ->
            setTextColor(overrideTextColor)
        } ?: setTextColor(if (RoadWarningState.hmpAlerting) nightTextColor else dayTextColor)

        // Check if we have a background
        dayBackground?.let { dayDrawable ->
            nightBackground?.let { nightDrawable ->
                if (dayBackgroundColor == null || nightBackgroundColor == null) {
                    background = if (RoadWarningState.hmpAlerting) nightDrawable else dayDrawable
                }
            }
        }
        super.onDraw(canvas)
    }

    companion object {
        private const val DEFAULT_VALUE = -1
    }
}
