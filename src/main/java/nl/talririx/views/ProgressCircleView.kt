/*
 * Draws a round gauge. The view is clipped to its inscribed circle, filled with the fill paint,
 * coloured from the bottom up to progress percent, then outlined in the same colour. progress and
 * color are read only in onDraw, and setting them does not invalidate, so a caller must request
 * the redraw itself.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import logging2.AppLogger
import nl.talririx.R

/**
 * Stroke width as a fraction of the shorter side, e.g. 8px on a 200x100 view. The outer half of
 * the stroke falls outside the clip.
 */
private const val BORDER_WIDTH = 0.08f

class ProgressCircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val fillPaint: Paint =
            Paint().apply {
                style = Paint.Style.FILL
                color = -1
            }
    private val strokePaint: Paint = Paint().apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint()
    /**
     * A percentage: 25 on a 200px-high view puts the top of the coloured rect at y 150. Values are
     * not clamped; the clip keeps drawing inside the circle.
     */
    var progress: Int = 0
    var color: Int = -7829368

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.ProgressCircleView)
            try {
                // A missing attribute keeps the default color.
                color = a.getColor(R.styleable.ProgressCircleView_progressColor, color)
                postInvalidate()
            } catch (e: Exception) {
                AppLogger.logError("Exception obtaining attributes for ProgressCircleView: $e")
            } finally {
                a.recycle()
            }
        }
    }

    /**
     * Circle centred in the view with a radius of half the shorter side; a new Path is built on
     * each call.
     */
    private fun createCirclePath(): Path =
            Path().apply {
                addCircle(width / 2f,
                        height / 2f,
                        minOf(width / 2f, height / 2f),
                        Path.Direction.CW)
            }

    override fun onDraw(canvas: Canvas) {
        progressPaint.color = color
        strokePaint.color = color
        strokePaint.strokeWidth = BORDER_WIDTH * minOf(width, height)

        // Clipping first keeps the progress rectangle inside the circle.
        canvas.clipPath(createCirclePath())

        canvas.drawPath(createCirclePath(), fillPaint)

        canvas.drawRect(RectF(0f,
                height * (1 - progress / 100f),
                width.toFloat(),
                height.toFloat()),
                progressPaint)

        canvas.drawPath(createCirclePath(), strokePaint)
    }
}
