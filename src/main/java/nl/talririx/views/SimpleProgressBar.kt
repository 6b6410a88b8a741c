/*
 * Draws a progress bar as three layered fills, each with its own paint: a background, a secondary
 * layer and a progress layer. When cornerRadius is set, every layer is a rounded rectangle drawn
 * inside a clip path that is rebuilt on size changes; otherwise plain rectangles are used.
 * setProgress stores the value and the maximum and invalidates. Night-mode bus events, subscribed
 * between attach and detach, also trigger a redraw. fullBar makes the rounded layers fill the
 * whole bar and makes the plain progress layer fill upward from the bottom.
 */
package nl.talririx.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.eventbus.SubscriptionGroup
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds

/**
 * Progressbar with rounded corner support
 */
class SimpleProgressBar(context: Context, attr: AttributeSet?) : View(context, attr) {

    var progress: Float = 0F
    @JvmField
    var cornerRadius: Float? = null
    /**
     * Stays 0 until the first setProgress; every drawn fraction is progress divided by this value.
     */
    private var maxValue: Float = 0F
    /** The maximum of the last setProgress. */
    val maxProgress: Float get() = maxValue
    /** The animation a caller runs on [progress], kept so the next one can cancel it. */
    var progressAnimator: ValueAnimator? = null
    private val subscriptions = SubscriptionGroup()

    val backgroundPaint = Paint()
    val progressPaint = Paint()
    private val secondaryPaint = Paint()

    @ColorInt
    internal var backgroundColor: Int = ContextCompat.getColor(context, R.color.default_day_bg_color_progress_bar)

    @ColorInt
    var nightColor: Int = ContextCompat.getColor(context, R.color.nightmodeWhite)

    @ColorInt
    var progressColor: Int = ContextCompat.getColor(context, R.color.fm_green)

    @ColorInt
    private var secondaryColor: Int = ContextCompat.getColor(context, R.color.primaryColorFix)

    private var clipPath = Path()

    var fullBar = false

    /** The bar's thickness in pixels as the invite screen sets it (0: none set). */
    @JvmField
    var strokeWidth: Float = 0F

    /** Rounded bar ends: without a [cornerRadius], the next draw rounds by half the [strokeWidth] (or height). */
    @JvmField
    var roundedEnds: Boolean = false

    init {
        context.theme.obtainStyledAttributes(attr, AttributeIds.simpleProgressBar, 0, 0).apply {
            try {
                // Each color falls back to its resource default when the attribute is absent.
                // Indices are positions in AttributeIds.simpleProgressBar.
                backgroundColor = getColor(0, backgroundColor)
                nightColor = getColor(1, nightColor)
                progressColor = getColor(3, progressColor)
                secondaryColor = getColor(2, secondaryColor)
                fullBar = getBoolean(4, false)
                // applyColors copies the color fields into the paints, so a later change to a
                // color field takes effect only after it is called again.
                applyColors()
            } finally {
                recycle()
            }
        }
    }

    fun applyColors() {
        backgroundPaint.apply {
            color = backgroundColor
            style = Paint.Style.FILL
        }

        progressPaint.apply {
            color = progressColor
            style = Paint.Style.FILL
        }

        secondaryPaint.apply {
            color = secondaryColor
            style = Paint.Style.FILL
        }

        // In the layout editor the bar shows half full as a preview.
        if (isInEditMode) setProgress(50F, 100F)
    }

    fun updateCornerPath() {
        // Does nothing while cornerRadius is null. The path uses the measured size, so it is built
        // in onSizeChanged and again when onDraw first derives a radius.
        cornerRadius?.let {
            clipPath.reset()
            clipPath.addRoundRect(
                RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()),
                it,
                it,
                Path.Direction.CW
            )
            clipPath.close()
        }
    }

    /** Shows [progress] of [maxValue] (the sound-pack download dialogs reset the bar with it). */
    fun animateProgress(progress: Float, maxValue: Float) = setProgress(progress, maxValue)

    fun setProgress(progress: Float, maxValue: Float) {
        // Only the upper bound is clamped: setProgress(150, 100) stores 100, while a negative
        // progress is kept as given.
        this.progress = if (progress < maxValue) {
            progress
        } else {
            maxValue
        }

        this.maxValue = maxValue
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        // Each emission only invalidates. unsubscribeAll on detach ends the subscription, so a
        // re-attach subscribes anew.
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
        super.onDraw(canvas)

        // The radius is derived once. With strokeWidth 0 and a height of 24 px it becomes 12, and
        // because cornerRadius is then non-null, this branch does not run again.
        if (roundedEnds && cornerRadius == null) {
            cornerRadius = (if (strokeWidth > 0F) strokeWidth else height.toFloat()) / 2F
            updateCornerPath()
        }

        cornerRadius?.let {
            canvas.clipPath(clipPath)
            canvas.drawRoundRect(
                0f,
                0f,
                this.width.toFloat(),
                this.height.toFloat(),
                it,
                it,
                backgroundPaint
            )

            if(fullBar) {
                canvas.drawRoundRect(0f, 0f, width.toFloat(),
                    height.toFloat(), it, it, secondaryPaint)
            } else {
                canvas.drawRoundRect(
                    0f,
                    0f,
                    0f / maxValue * this.width.toFloat(),
                    this.height.toFloat(),
                    it,
                    it,
                    secondaryPaint
                )
            }

            if(fullBar) {
                canvas.drawRoundRect(0f, 0f, width.toFloat(),
                    height.toFloat(), it, it, progressPaint)
            } else {
                // Example: progress 30 of 100 on a 200 px wide bar draws the progress layer from 0
                // to 60 px.
                canvas.drawRoundRect(
                    0f,
                    0f,
                    progress / maxValue * this.width.toFloat(),
                    this.height.toFloat(),
                    it,
                    it,
                    progressPaint
                )
            }
        } ?: kotlin.run {
            canvas.drawRect(
                0f,
                0f,
                this.width.toFloat(),
                this.height.toFloat(),
                backgroundPaint
            )
            if(fullBar) {
                canvas.drawRect(0f, 0f, width.toFloat(),
                    height.toFloat(), secondaryPaint)
            } else {
                canvas.drawRect(
                    0f,
                    0f,
                    0f / maxValue * this.width.toFloat(),
                    this.height.toFloat(),
                    secondaryPaint
                )
            }
            if(fullBar) {
                // Example: progress 30 of 100 on a 40 px tall bar spans y = 28 to 40, filling the
                // bottom 30 percent.
                canvas.drawRect(0f, height.toFloat() - this.progress / maxValue * height.toFloat(), width.toFloat(),
                    height.toFloat(), progressPaint)
            } else {
                canvas.drawRect(
                    0f,
                    0f,
                    progress / maxValue * this.width.toFloat(),
                    this.height.toFloat(),
                    progressPaint
                )
            }
        }


    }

    /**
     * Keeps the clip path matched to the new bounds; with no cornerRadius this has no effect.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Update the rounded clip path
        updateCornerPath()
    }
}
