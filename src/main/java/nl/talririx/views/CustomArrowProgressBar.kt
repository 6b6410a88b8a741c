/*
 * A card-based progress bar with gradient ends and an animated arrow image, all coloured by either
 * an active or an inactive colour. Colours, progress and the active flag come from XML attributes
 * and fall back to resource colours. The constructor applies the colours, starts the arrow
 * animation and calls animateProgress, which does nothing until the left card has a measured
 * width; a runWhenLaidOut callback repeats the call after layout. Each call animates a dp value
 * linearly over 1500 ms from a start width to a target width and passes the frames to
 * ArrowProgressAnimationListener.
 */
package nl.talririx.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.viewbinding.ViewBindings
import app.binding.CardImagesBinding
import app.callbacks6.ArrowProgressAnimationListener
import app.di.AttributeIds
import app.util.runWhenLaidOut
import nl.talririx.R

class CustomArrowProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Defaults used when no attrs are given or an attribute is absent; the typed array below may
     * overwrite them.
     */
    private var activeColor = ContextCompat.getColor(context, R.color.rainbowGreen)
    private var inactiveColor = ContextCompat.getColor(context, R.color.report_progress_red)
    private var backgroundColor = ContextCompat.getColor(context, R.color.nightmodeBlack)

    /**
     * Percent completed, read as 0 to 100; animateProgress targets the width of the remaining
     * percentage.
     */
    var progressPercent = 0f
    var useActiveColor = true
    /**
     * Width in dp that each animation starts from, captured from the left card on the first
     * measured layout.
     */
    var startWidthDp = 0f
    /**
     * True until startWidthDp has been captured, so later layouts keep the first width as the
     * start.
     */
    private var firstLayout = true

    lateinit var binding: CardImagesBinding

    private lateinit var leftGradientColor: GradientDrawable
    private lateinit var rightGradientColor: GradientDrawable

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_arrow_progressbar, this, false)
        this.addView(view)
        val leftGradient = ViewBindings.findChildViewById<ImageView>(view, R.id.leftReportProgressBarGradient)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.leftReportProgressBarGradient)))
        val rootCard = view as CardView
        val progressCard = ViewBindings.findChildViewById<CardView>(view, R.id.reportProgressBar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.reportProgressBar)))
        val arrows = ViewBindings.findChildViewById<ImageView>(view, R.id.reportProgressBarArrows)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.reportProgressBarArrows)))
        val rightGradient = ViewBindings.findChildViewById<ImageView>(view, R.id.rightReportProgressBarGradient)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rightReportProgressBarGradient)))
        this.binding = CardImagesBinding(rootCard, leftGradient, rootCard, progressCard, arrows, rightGradient)

        attrs?.let {
            // Indexes into AttributeIds.attrSetD: 5 active colour, 4 inactive colour, 0
            // background, 2 progress, 3 useActiveColor; the array is recycled in finally even if a
            // read throws.
            val typedArray = context.theme.obtainStyledAttributes(it, AttributeIds.attrSetD, 0, 0)
            try {
                activeColor = typedArray.getColor(5, ContextCompat.getColor(context, R.color.rainbowGreen))
                inactiveColor =
                    typedArray.getColor(4, ContextCompat.getColor(context, R.color.report_progress_red))

                backgroundColor = typedArray.getInt(
                    0,
                    ContextCompat.getColor(context, R.color.nightmodeBlack)
                )

                backgroundColor = typedArray.getInt(
                    0,
                    ContextCompat.getColor(context, R.color.nightmodeBlack)
                )
                progressPercent = typedArray.getFloat(2, 0f)
                useActiveColor = typedArray.getBoolean(3, true)
            }
            finally {
                typedArray.recycle()
            }
        }

        leftGradientColor = GradientDrawable(LEFT_RIGHT, intArrayOf(activeColor, Color.TRANSPARENT)).also {
            it.cornerRadius = 0f
        }

        rightGradientColor = GradientDrawable(LEFT_RIGHT, intArrayOf(Color.TRANSPARENT, activeColor)).also {
            it.cornerRadius = 0f
        }

        // Only animated vector drawables, compat or platform, are started; any other drawable
        // stays static.
        val arrowDrawable = arrows.drawable
        when (arrowDrawable) {
            is AnimatedVectorDrawableCompat -> arrowDrawable.start()
            is AnimatedVectorDrawable -> arrowDrawable.start()
        }

        val inactiveColor = this.inactiveColor
        val activeColor = this.activeColor
        val useActiveState = this.useActiveColor
        val rightDrawable = this.rightGradientColor
        val leftDrawable = this.leftGradientColor

        // Both gradient ends and the progress card take the same colour, active when
        // useActiveColor is true and inactive otherwise; the left end fades from the colour to
        // transparent, the right from transparent to it.
        if (useActiveState) {
            leftDrawable.colors = intArrayOf(activeColor, Color.TRANSPARENT)
            rightDrawable.colors = intArrayOf(Color.TRANSPARENT, activeColor)
        }
        else {
            leftDrawable.colors = intArrayOf(inactiveColor, Color.TRANSPARENT)
            rightDrawable.colors = intArrayOf(Color.TRANSPARENT, inactiveColor)
        }

        leftGradient.setImageDrawable(leftDrawable)
        rightGradient.setImageDrawable(rightDrawable)
        progressCard.setCardBackgroundColor(if (useActiveState) activeColor else inactiveColor)

        // Returns without animating while the left card's measured width is still 0, as it is
        // before the first measure pass; the callback below repeats the call after layout.
        animateProgress()
        rootCard.setCardBackgroundColor(backgroundColor)

        runWhenLaidOut {
            val leftCard = binding.leftCard

            val scale = resources.displayMetrics.density

            if (firstLayout) {
                startWidthDp = (leftCard.measuredWidth / scale)
                firstLayout = false
            }

            animateProgress()
        }
    }

    fun animateProgress() {
        val progress = progressPercent
        val leftCard = binding.leftCard

        if (leftCard.measuredWidth == 0) return

        val scale = resources.displayMetrics.density

        if (firstLayout) {
            startWidthDp = (leftCard.measuredWidth / scale)
            firstLayout = false
        }

        val fullWidthDp = leftCard.measuredWidth / scale
        // A 300 px card at density 2 is 150 dp wide, and 40 percent progress gives (100 - 40) *
        // 1.5 = 90 dp, animated from the first-layout width of 150 dp.
        val newWidth = (100 - progress) * (fullWidthDp / 100f)

        val animator = ValueAnimator.ofFloat(startWidthDp, newWidth)
        animator.interpolator = LinearInterpolator()
        animator.duration = 1500
        animator.addUpdateListener(ArrowProgressAnimationListener(this))
        animator.start()
    }
}
