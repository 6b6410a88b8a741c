/*
 * Gives a plain View a day and a night background and switches between them. Both pairs come from
 * XML attributes; the colours can also come from setBackgroundColors or the public fields. The
 * constructor and setBackgroundColors apply the mode in RoadWarningState.hmpAlerting at once.
 * While attached, each NightmodeBus value goes through updateBackground.
 */
package nl.talririx.fmcore.views.nightmode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.attrs.StyleableAttrIds
import app.location.cache.RoadWarningState
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

open class NightmodeView : View {

    /**
     * Public and writable directly, but a direct write shows only when updateBackground next runs,
     * unlike setBackgroundColors.
     */
    @ColorInt var dayBackgroundColor = DEFAULT_VALUE
    @ColorInt var nightBackgroundColor = DEFAULT_VALUE

    var dayBackground: Drawable? = null
    var nightBackground: Drawable? = null

    private val disposables = SubscriptionGroup()

    /**
     * With a null AttributeSet, no attributes are read, and both colours and both drawables keep
     * their defaults.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val attrTypedArray =
                context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.viewAttrs, 0, 0)
            try {
                dayBackgroundColor = attrTypedArray.getColor(0, DEFAULT_VALUE)
                nightBackgroundColor = attrTypedArray.getColor(2, DEFAULT_VALUE)
                dayBackground = attrTypedArray.getDrawable(1)
                nightBackground = attrTypedArray.getDrawable(3)
            } finally {
                attrTypedArray.recycle()
            }
        }
        // Runs without attrs too, so the default colour 0 is applied.
        updateBackground(RoadWarningState.hmpAlerting)
    }

    /**
     * Both resources are resolved before the single reapply, so the view never shows one new
     * colour with one old one.
     */
    fun setBackgroundColors(@ColorRes day: Int, @ColorRes night: Int) {
        dayBackgroundColor = ContextCompat.getColor(context, day)
        nightBackgroundColor = ContextCompat.getColor(context, night)
        updateBackground(RoadWarningState.hmpAlerting)
    }

    /** The form fields' name for setBackgroundColors (day and night color resources). */
    fun setColors(@ColorRes day: Int, @ColorRes night: Int) = setBackgroundColors(day, night)

    /**
     * Uses the drawable pair when both are set, and the colour pair otherwise. With one drawable
     * missing, the colour for the mode is used, possibly 0.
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

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Edit mode skips the bus, and each real attach adds a new subscription.
        if (!isInEditMode) {
            NightmodeBus.getBusNightmodeActive().subscribe { nightmode ->
                updateBackground(nightmode)
            }.let { disposables.addSubscription(it) }
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes every subscription made by earlier attaches.
        disposables.unsubscribeAll()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
