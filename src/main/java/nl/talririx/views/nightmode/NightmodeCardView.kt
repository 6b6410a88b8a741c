/*
 * A CardView whose background switches between a light and a dark color read from styled
 * attributes, which default to nightmodeWhite and nightmodeBlack. NightmodeBus values set the
 * color while the view is attached. Every draw also re-applies the color from
 * RoadWarningState.hmpAlerting, so the flag at draw time wins over the last bus value.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import app.location.cache.RoadWarningState
import app.eventbus.SubscriptionGroup
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds

class NightmodeCardView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    private val disposables = SubscriptionGroup()

    /**
     * Both colors stay null when attrs is null, and updateBackgroundColor and onDraw then leave
     * the background unchanged.
     */
    private var lightColor: Int? = null
    private var darkColor: Int? = null

    init {
        @ColorRes val defaultLightColor = R.color.nightmodeWhite
        @ColorRes val defaultDarkColor = R.color.nightmodeBlack
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                it, AttributeIds.nightmodeCardView, 0, 0
            )
            try {
                val lightColorRes = a.getResourceId(0, defaultLightColor)
                val darkColorRes = a.getResourceId(1, defaultDarkColor)
                lightColor = context.getColor(lightColorRes)
                // darkColor is still null at this point, so this call only invalidates; the color
                // is first applied by the call after darkColor is set.
                updateBackgroundColor(RoadWarningState.hmpAlerting)
                darkColor = context.getColor(darkColorRes)
                updateBackgroundColor(RoadWarningState.hmpAlerting)
            } finally {
                a.recycle()
            }
        }
        updateBackgroundColor(RoadWarningState.hmpAlerting)
    }

    fun updateBackgroundColor(nightMode: Boolean) {
        // The color is applied only when both colors are known; invalidate runs either way.
        if (lightColor != null && darkColor != null) {
            super.setCardBackgroundColor(if (nightMode) darkColor!! else lightColor!!)
        }
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposables.addSubscription(
            NightmodeBus.getBusNightmodeActive().subscribe {
                this.updateBackgroundColor(it)
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.unsubscribeAll()
    }

    override fun onDraw(canvas: Canvas) {
        if (lightColor != null && darkColor != null) {
            // Reads RoadWarningState.hmpAlerting directly rather than the last bus value, so
            // whatever that flag holds at draw time decides the color.
            setCardBackgroundColor(if (RoadWarningState.hmpAlerting) darkColor!! else lightColor!!)
        }
        super.onDraw(canvas)
    }
}
