/*
 * When shadowEnabled is true, paints only the four corners outside a rounded rectangle covering
 * the view, in the day or night background colour. The colour is chosen at each draw from
 * RoadWarningState.hmpAlerting. While attached, the view subscribes to the night-mode bus, whose
 * emissions only trigger a redraw. The subscription is dropped on detach.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

@StabilityInferred(parameters = 0)
class InnerShadowRoundCornersView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val disposables = SubscriptionGroup()

    private val shadowPaint = Paint()

    /** The rounded-corner shadow is drawn only once it is switched on (the road assistance screen's report mode). */
    @JvmField
    var shadowEnabled = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposables.addSubscription(NightmodeBus.getBusNightmodeActive().subscribe {
            invalidate()
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.unsubscribeAll()
    }

    override fun onDraw(canvas: Canvas) {
        // Setting shadowEnabled does not invalidate, so the change shows only at the next redraw.
        if (!shadowEnabled) return
        // The rounded rectangle has a 32 px corner radius and is rebuilt on every draw to match
        // the canvas size.
        val rectP = Path()
        rectP.addRoundRect(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            32f,
            32f,
            Path.Direction.CW
        )
        // Clipping out the rounded shape means the full-size rectangle below only colours the
        // corner areas outside each arc. Canvas.clipOutPath requires API 26.
        canvas.clipOutPath(rectP)
        shadowPaint.color = ContextCompat.getColor(
            context, if (RoadWarningState.hmpAlerting) R.color.nightmode_background_night
            else R.color.nightmode_background_day
        )
        canvas.drawRect(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            shadowPaint
        )
    }
}
