/*
 * Scroll container whose background follows night mode. It uses a day/night drawable pair when
 * both are given, and a day/night color pair otherwise. Attributes are read into locals in init
 * and copied into the fields. Only then is the background applied, with
 * RoadWarningState.hmpAlerting as the starting mode. While attached, each NightmodeBus event
 * reapplies the background, and detach drops the subscription.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ScrollView
import app.di.AttributeIds
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

class NightmodeScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    private val busSubscriptions = SubscriptionGroup()

    /**
     * These fields have no initialiser, so init must assign each one before applyNightmode runs.
     */
    private var lightBackgroundColor: Int
    private var darkBackgroundColor: Int
    private var lightBackgroundDrawable: Drawable?
    private var darkBackgroundDrawable: Drawable?

    init {
        var lightBgColorAttribute = Color.TRANSPARENT
        var darkBgColorAttribute = Color.TRANSPARENT
        var lightBgDrawableAttribute: Drawable? = null
        var darkBgDrawableAttribute: Drawable? = null

        // Without attributes the locals keep TRANSPARENT and null, which sends applyNightmode down
        // the color branch.
        attrs?.let {
            // Indices are positions within AttributeIds.attrSetCapG.
            val a = context.theme.obtainStyledAttributes(
                attrs,
                AttributeIds.attrSetCapG, 0, 0
            )
            try {
                lightBgColorAttribute = a.getColor(
                    0,
                    Color.TRANSPARENT
                )
                darkBgColorAttribute = a.getColor(2, Color.TRANSPARENT)
                lightBgDrawableAttribute = a.getDrawable(1)
                darkBgDrawableAttribute = a.getDrawable(3)

            } finally {
                a.recycle()
            }
        }

        this.lightBackgroundColor = lightBgColorAttribute
        this.darkBackgroundColor = darkBgColorAttribute
        this.lightBackgroundDrawable = lightBgDrawableAttribute
        this.darkBackgroundDrawable = darkBgDrawableAttribute

        // This runs after the fields are set. Called earlier, it would read unset colors (0) and
        // null drawables.
        applyNightmode(RoadWarningState.hmpAlerting)
    }

    /** Applies the night or day background, as the night-mode bus does. */
    fun setNightmode(enabled: Boolean) = applyNightmode(enabled)

    private fun applyNightmode(nightModeEnabled: Boolean) {
        val lightBg: Drawable? = lightBackgroundDrawable
        val darkBg: Drawable? = darkBackgroundDrawable

        // For example, if only a day drawable is given, the colors are used instead, and both are
        // TRANSPARENT unless set.
        if (lightBg != null && darkBg != null) {
            background = if (nightModeEnabled) darkBg else lightBg
        } else {
            setBackgroundColor(if (nightModeEnabled) darkBackgroundColor else lightBackgroundColor)
        }

        invalidate()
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

    /**
     * Unsubscribing here pairs with the subscription added on attach, so reattaching the view
     * doesn't add a second listener.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        busSubscriptions.unsubscribeAll()
    }
}
