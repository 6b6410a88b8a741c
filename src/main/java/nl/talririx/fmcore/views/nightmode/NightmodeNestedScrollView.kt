/*
 * Gives a NestedScrollView a day and a night background and switches between them on NightmodeBus
 * values while attached. The constructor reads a colour pair and a drawable pair from XML
 * attributes and applies the mode in RoadWarningState.hmpAlerting. getBackgrounds exposes the
 * drawable pair without applying anything.
 */
package nl.talririx.fmcore.views.nightmode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.widget.NestedScrollView
import app.attrs.StyleableAttrIds
import app.location.cache.RoadWarningState
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

open class NightmodeNestedScrollView : NestedScrollView {

    /**
     * Stays 0, a transparent colour, when the attribute is unset or no attrs are given.
     */
    @ColorInt private var dayBackgroundColor = DEFAULT_VALUE
    @ColorInt private var nightBackgroundColor = DEFAULT_VALUE

    private var dayBackground: Drawable? = null
    private var nightBackground: Drawable? = null

    private val disposables: SubscriptionGroup = SubscriptionGroup()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            // Indices 0 and 2 are read as colours and 1 and 3 as drawables, in the layout of
            // StyleableAttrIds.nestedScrollViewAttrs.
            val attrTypedArray = context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.nestedScrollViewAttrs, 0, 0)
            try {
                dayBackgroundColor = attrTypedArray.getColor(0, DEFAULT_VALUE)
                nightBackgroundColor = attrTypedArray.getColor(2, DEFAULT_VALUE)
                dayBackground = attrTypedArray.getDrawable(1)
                nightBackground = attrTypedArray.getDrawable(3)
            } finally {
                attrTypedArray.recycle()
            }
        }
        // Called whether or not attrs were given, so without attrs the background becomes colour
        // 0.
        updateBackground(RoadWarningState.hmpAlerting)
    }

    /** The day and the night background drawables (null where unset). */
    fun getBackgrounds(): List<Drawable?> = listOf(dayBackground, nightBackground)

    /**
     * A drawable is used only when both exist; otherwise the colour for the mode is set, which may
     * be the 0 default. Calling invalidate requires the UI thread.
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
        // Skipped in edit mode, so a layout preview keeps the constructor's background.
        if (!isInEditMode) {
            NightmodeBus.getBusNightmodeActive().subscribe { nightmode ->
                updateBackground(nightmode)
            }.let { disposables.addSubscription(it) }
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears every subscription added by earlier attaches, so none outlives the window.
        disposables.unsubscribeAll()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
