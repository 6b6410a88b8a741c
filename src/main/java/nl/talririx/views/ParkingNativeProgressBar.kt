/*
 * Draws a fixed indicator: a horizontal bar across the vertical middle, full-height circles at the
 * left edge, centre and right edge, and a smaller dot inside the left circle. Colours come from
 * the CustomProgressBar attributes, falling back to resource colours, and are copied into the
 * three paints once in init. No progress value is kept, so every draw gives the same picture,
 * scaled to the canvas height.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.util.dpToPxInt
import nl.talririx.R

class ParkingNativeProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Paints trackColor despite its name, and draws the bar plus the middle and right circles.
     */
    private val fillPaint: Paint = Paint()
    private val backgroundPaint: Paint = Paint()
    private val dotPaint: Paint = Paint()

    @ColorInt private var progressColor: Int = ContextCompat.getColor(context, R.color.primaryColor)
    @ColorInt private var trackColor: Int = ContextCompat.getColor(context, R.color.transparent_blue)
    @ColorInt private var backgroundColor: Int = ContextCompat.getColor(context, R.color.nightmodeWhite)

    init {
        // The typed array is recycled in finally, so it is released even if reading a colour
        // throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CustomProgressBar, 0, 0).apply {
            try {
                progressColor = getColor(R.styleable.CustomProgressBar_progressColor, progressColor)
                trackColor = getColor(R.styleable.CustomProgressBar_trackColor, trackColor)
                backgroundColor = getColor(R.styleable.CustomProgressBar_backgroundColor, backgroundColor)
                // Only called here, so the paints are set once, before the first draw.
                updatePaints()
            } finally {
                recycle()
            }
        }
    }


    private fun updatePaints() {
        fillPaint.apply {
            color = trackColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        backgroundPaint.apply {
            color = backgroundColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        dotPaint.apply {
            color = progressColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example at height 30 and width 300: the bar runs from y 10 to 20 and the circles have
        // radius 15, centred at x 15, 150 and 285. At density 2 the inner dot radius is (30 - 10)
        // / 2 = 10.
        val barHeight = canvas.height / 3f
        val dotRadius: Float = canvas.height / 2f
        val leftCircleCenterX: Float = dotRadius
        val middleCircleCenterX: Float = canvas.width / 2f
        val rightCircleCenterX: Float = canvas.width - dotRadius
        val centerY: Float = canvas.height / 2f
        val sideDotDiamater: Float = (canvas.height - DP_HEIGHT_BETWEEN_MARGINS.dpToPxInt()) / 2f

        // The bar stops 2dp short of the right edge, inside the right circle drawn after it.
        canvas.drawRect(
                0F,
                centerY - barHeight / 2,
                canvas.width.toFloat() - DP_LEFT_RIGHT_MARGIN_BAR.dpToPxInt(),
                centerY + barHeight / 2,
                fillPaint
        )

        canvas.drawCircle(leftCircleCenterX, centerY, dotRadius, backgroundPaint)
        canvas.drawCircle(middleCircleCenterX, centerY, dotRadius, fillPaint)
        canvas.drawCircle(rightCircleCenterX, centerY, dotRadius, fillPaint)
        // Drawn last so it lies over the left circle, which uses backgroundPaint and so shows as a
        // ring around the dot.
        canvas.drawCircle(leftCircleCenterX, centerY, sideDotDiamater, dotPaint)
    }

    companion object {
        private const val DP_LEFT_RIGHT_MARGIN_BAR = 2
        private const val DP_HEIGHT_BETWEEN_MARGINS = 5
    }

}
