/*
 * Switches a MultiSizeTextView's three inherited colours and its background between a day and a
 * night value. The constructor reads both sets from XML attributes and then applies the mode held
 * in RoadWarningState.hmpAlerting. After that, each value NightmodeBus sends while the view is
 * attached goes through applyNightMode. The subscription is made in onAttachedToWindow and cleared
 * in onDetachedFromWindow, so a detached view does not follow mode changes.
 */
package nl.talririx.fmcore.views.nightmode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.attrs.StyleableAttrIds
import app.location.cache.RoadWarningState
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.views.MultiSizeTextView

class NightModeMultiSizeTextView(context: Context, attrs: AttributeSet?) : MultiSizeTextView(context, attrs) {

    /**
     * Each attach adds one subscription here, and each detach clears all of them.
     */
    private val disposables = SubscriptionGroup()

    /**
     * Stays -1 when the AttributeSet is null, because the constructor then reads nothing; the same
     * holds for all six colours.
     */
    private var dayColorPrimary = DEFAULT_VALUE
    private var nightColorPrimary = DEFAULT_VALUE

    private var dayColorSecondary = DEFAULT_VALUE
    private var nightColorSecondary = DEFAULT_VALUE

    private var dayColorTertiary = DEFAULT_VALUE
    private var nightColorTertiary = DEFAULT_VALUE

    private var dayBackground: Drawable? = null
    private var nightBackground: Drawable? = null

    init {
        if (attrs != null) {
            val attrTypedArray = context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.eightAttrIds, 0, 0)
            try {
                dayColorPrimary = attrTypedArray.getColor(2, currentTextColor)
                nightColorPrimary = attrTypedArray.getColor(3, currentTextColor)

                dayColorSecondary = attrTypedArray.getColor(4, currentTextColor)
                nightColorSecondary = attrTypedArray.getColor(5, currentTextColor)

                // The indices follow the layout of StyleableAttrIds.eightAttrIds: the tertiary
                // pair is at 0 and 1, before primary at 2 and 3. Every colour falls back to the
                // text colour current at construction, so an unset attribute keeps that colour.
                dayColorTertiary = attrTypedArray.getColor(0, currentTextColor)
                nightColorTertiary = attrTypedArray.getColor(1, currentTextColor)

                dayBackground = attrTypedArray.getDrawable(6)
                nightBackground = attrTypedArray.getDrawable(7)
            } finally {
                // Recycling in finally returns the TypedArray even when a read throws; it must not
                // be touched after this.
                attrTypedArray.recycle()
            }
            // Applied only when attrs were given; without them nothing is applied until the bus
            // sends a value.
            applyNightMode(RoadWarningState.hmpAlerting)
        }
    }

    /**
     * Each colour is compared with its inherited current value, and only a changed one is written
     * and followed by refreshColors. Example: in night mode, with nightColorPrimary already equal
     * to primaryColor, the first refresh is skipped, but the later steps still run.
     */
    fun applyNightMode(nightMode: Boolean) {
        val newPrimaryColor = if (nightMode) nightColorPrimary else dayColorPrimary
        if (primaryColor != newPrimaryColor) {
            primaryColor = newPrimaryColor
            refreshColors()
        }

        val newSecondaryColor = if (nightMode) nightColorSecondary else dayColorSecondary
        if (secondaryColor != newSecondaryColor) {
            secondaryColor = newSecondaryColor
            refreshColors()
        }

        val newTertiaryColor = if (nightMode) nightColorTertiary else dayColorTertiary
        if (tertiaryColor != newTertiaryColor) {
            tertiaryColor = newTertiaryColor
            refreshColors()
        }

        // Assigned every time, so an unset drawable for the chosen mode leaves the view with no
        // background.
        background = if (nightMode) nightBackground else dayBackground
        refreshColors()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            NightmodeBus.getBusNightmodeActive().subscribe { nightMode ->
                applyNightMode(nightMode)
            }.let { disposables.addSubscription(it) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.unsubscribeAll()
    }

    companion object {
        private const val DEFAULT_VALUE = -1
    }
}
