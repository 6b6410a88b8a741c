/*
 * Turns text passed to setText into a formatted, semi-censored IBAN through SepaUtil. Picks the
 * text color on every draw: nightColor while RoadWarningState.hmpAlerting is set, normalColor
 * otherwise. Night-mode bus events only trigger a redraw, which is when the color is chosen again,
 * and the subscription lasts from attach to detach.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.parking.domain.util.SepaUtil
import app.location.cache.RoadWarningState
import app.di.AttributeIds

/**
 * Textview to display sepa formated data
 */
class SepaFormatTextView : AppCompatTextView {

    @ColorInt
    var normalColor = Color.WHITE
    @ColorInt
    var nightColor = Color.WHITE
    private val subscriptions = SubscriptionGroup()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.apply {
            context.theme.obtainStyledAttributes(
                attrs,
                AttributeIds.sepaFormatTextView,
                0,
                0
            ).apply {
                try {
                    // A missing attribute falls back to the current text color. Without attrs at
                    // all, both colors stay white.
                    normalColor = getColor(0, currentTextColor)
                    nightColor = getColor(1, currentTextColor)
                } finally {
                    recycle()
                }
            }
            setTextColor(if (RoadWarningState.hmpAlerting) { nightColor} else normalColor)
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        subscriptions.addSubscription(
            NightmodeBus.getBusNightmodeActive().subscribe {
                invalidate()
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscriptions.unsubscribeAll()
    }

    override fun onDraw(canvas: Canvas) {
        // Setting the color here means a change of hmpAlerting shows on the next redraw, not only
        // at construction.
        setTextColor(if (RoadWarningState.hmpAlerting) nightColor else normalColor)
        super.onDraw(canvas)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null text returns early and leaves the current text unchanged.
        val localText = text ?: return
        // The text is upper-cased, then formatted, then semi-censored, in that order, before it is
        // stored.
        val formatterText = SepaUtil.formatIban(
            SepaUtil.upperIban(
                localText,
                true
            )
        )
        val censoredText = SepaUtil.semiCensorIban(formatterText.toString())

        super.setText(
            censoredText,
            type
        )
        postInvalidate()
    }
}
