/*
 * A text view that draws a rounded background rectangle behind its text and chooses the text
 * colour from RoadWarningState.hmpAlerting: black when it is true, white otherwise. While
 * attached, each night-mode emission stores the emitted flag in textColorLocked and recolours the
 * text. onDraw recolours only while that flag is false.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

@StabilityInferred(parameters = 0)
class HmpView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var textColorLocked = false

    private val disposables = SubscriptionGroup()

    /** Provides the dimensions [RectF] for the [Canvas] of this view. **/
    private val bounds: RectF by lazy {
        // Because this is lazy, the rectangle is taken from the size and padding at the first draw
        // and is not recomputed afterwards.
        RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            width.toFloat() - paddingLeft - paddingRight,
            height.toFloat() - paddingTop - paddingBottom
        )
    }

    /** Required for drawing the nice rounded-rectangle under the text for legibility. **/
    private val backgroundPaint = Paint().also {
        it.color = ContextCompat.getColor(context, R.color.hmp_background)
    }

    /** Convert 4dp into pixels based on the device density. **/
    private val cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        4.0f,
        resources.displayMetrics
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The night-mode bus is skipped in the layout editor.
        if(!isInEditMode) {
            disposables.addSubscription(
                NightmodeBus.getBusNightmodeActive().subscribe {
                    // While night mode is active, onDraw stops resetting the colour, and only this
                    // callback sets it.
                    textColorLocked = it
                    setTextColor(if(RoadWarningState.hmpAlerting) ContextCompat.getColor(context, R.color.fm_black) else Color.WHITE)
                }
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.unsubscribeAll()
    }

    override fun onDraw(canvas: Canvas) {
        if(!textColorLocked) {
            setTextColor(if(RoadWarningState.hmpAlerting) ContextCompat.getColor(context, R.color.fm_black) else Color.WHITE)
        }
        // The background is drawn before super.onDraw so the text is painted on top of it.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint)
        super.onDraw(canvas)
    }
}
