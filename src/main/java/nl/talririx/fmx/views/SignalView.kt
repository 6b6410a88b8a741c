/*
 * Shows the current signal as two animated panels, a large header and a small footer, both
 * inflated from one layout and bound by hand. updateSignal is the entry point. A null model
 * springs both panels hidden. Otherwise the header is shown for large signals in portrait, or
 * morphed into the footer if it is still visible. The footer is then bound, restyled for the
 * report kind and sprung visible. The private bind extension fills either panel from the model.
 * largeAnimation and smallAnimation hold each panel's running spring, so every update cancels the
 * previous spring before starting a new one.
 */
package nl.talririx.fmx.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.viewbinding.ViewBindings
import animation.Edge
import animation.SpringAnimations
import app.binding.HeaderFooterBinding
import app.binding.ItemDetailBinding as SignalLargeBinding
import app.binding.ProgressBarPanelBinding as SignalSmallBinding
import device.isLandscape
import device.isPortrait
import app.core.DistanceFormats as DistanceFormat
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import app.callbacks6.ReportClickListener
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.views.SimpleProgressBar
import app.views2.SignalTransition
import app.views2.SignalViewDrawListener
import speed.lastSpeed
import app.util.currentValue
import app.util.dpToPx
import app.util.dpToPxInt
import app.util.getWrappedContext
import app.util.maxSpeedOf
import app.util.setLeftMargin

class SignalView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Built during construction; smallPaddingLeft and smallPaddingRight read the footer's padding
     * from it, which only works because property initializers run in declaration order and this
     * one comes first.
     */
    val binding = bindViews()
    /**
     * The spring currently animating the header's visibility, kept so the next update can cancel
     * it before starting another; smallAnimation does the same for the footer.
     */
    private var largeAnimation: SpringAnimation? = null
    private var smallAnimation: SpringAnimation? = null
    /**
     * Added to the view tree observer when attached and removed when detached, so it gets draw
     * callbacks only while this view is in a window.
     */
    private val drawListener = SignalViewDrawListener(this)
    /**
     * The footer's original horizontal padding, captured once; updateSignal restores it on every
     * update because the wrong-way branch overwrites it with 16dp.
     */
    private val smallPaddingLeft = binding.footerItem.rootLayout.paddingLeft
    private val smallPaddingRight = binding.footerItem.rootLayout.paddingRight
    /**
     * Backs onAnimationCompleted as well, so setting either property replaces the other's value.
     */
    var reportProvider: (() -> Unit)? = null
    var layoutState = 0

    /** The full-screen signal's completion callback (FullScreenSignal): the same hook as [reportProvider]. */
    var onAnimationCompleted: (() -> Unit)?
        get() = reportProvider
        set(value) { reportProvider = value }

    /** Whether the full-screen signal's arrow shows; no signal layout holds an arrow view, so only the flag is kept. */
    var arrowVisible = false
        private set

    fun toggleArrowVisible(visible: Boolean) {
        arrowVisible = visible
    }

    /**
     * Inflates view_fmx_signal, attaches it as a child and looks up every required view of the
     * large and small includes, throwing through missingView if one is absent. Some lookups, such
     * as the status bar spacers and the average-speed texts, only check that the view exists and
     * discard the result. The two bindings are wrapped in a HeaderFooterBinding, and the footer's
     * progress bar gets 16dp rounded corners.
     */
    private fun bindViews(): HeaderFooterBinding {
        // attachToRoot is false, so inflate returns the layout's own root instead of this view; it
        // is added explicitly just below.
        val root = LayoutInflater.from(context).inflate(
            R.layout.view_fmx_signal,
            this,
            false
        )
        addView(root)

        // "Large" include
        val largeRoot = ViewBindings.findChildViewById<View>(root, R.id.signalLargeInclude)
            ?: missingView(root, R.id.signalLargeInclude)
        val largeBackground = ViewBindings.findChildViewById<View>(largeRoot, R.id.backgroundView)
            ?: missingView(largeRoot, R.id.backgroundView)
        val largeDistance = ViewBindings.findChildViewById<TextView>(largeRoot, R.id.distance)
            ?: missingView(largeRoot, R.id.distance)
        val largeMaxSpeed = ViewBindings.findChildViewById<TextView>(largeRoot, R.id.maxSpeedTextView)
            ?: missingView(largeRoot, R.id.maxSpeedTextView)
        val largeRedLightIcon = ViewBindings.findChildViewById<ImageView>(largeRoot, R.id.redLightIcon)
            ?: missingView(largeRoot, R.id.redLightIcon)
        val largeReportIcon = ViewBindings.findChildViewById<ImageView>(largeRoot, R.id.reportIcon)
            ?: missingView(largeRoot, R.id.reportIcon)
        // The result is discarded: this lookup only makes construction fail early if the large
        // include has no status bar spacer, which bind() later fetches without a null check.
        ViewBindings.findChildViewById<StatusBarSpacingView>(largeRoot, R.id.statusBarSpacingView)
            ?: missingView(largeRoot, R.id.statusBarSpacingView)
        val largeTitle = ViewBindings.findChildViewById<TextView>(largeRoot, R.id.title)
            ?: missingView(largeRoot, R.id.title)
        val large = SignalLargeBinding(
            largeRoot as ConstraintLayout,
            largeBackground,
            largeDistance,
            largeMaxSpeed,
            largeRedLightIcon,
            largeReportIcon,
            largeTitle
        )

        // "Small" include
        val smallRoot = ViewBindings.findChildViewById<View>(root, R.id.signalSmallInclude)
            ?: missingView(root, R.id.signalSmallInclude)
        // The include and its three texts are required here, although bind() looks the include up
        // null-safely and would tolerate its absence.
        val avgSpeedCheckTooFast =
            ViewBindings.findChildViewById<View>(smallRoot, R.id.avgSpeedCheckTooFastInclude)
                ?: missingView(smallRoot, R.id.avgSpeedCheckTooFastInclude)
        ViewBindings.findChildViewById<TextView>(avgSpeedCheckTooFast, R.id.avgSpeedCheckAvgSpeed)
            ?: missingView(avgSpeedCheckTooFast, R.id.avgSpeedCheckAvgSpeed)
        ViewBindings.findChildViewById<TextView>(avgSpeedCheckTooFast, R.id.avgSpeedCheckMaxSpeed)
            ?: missingView(avgSpeedCheckTooFast, R.id.avgSpeedCheckMaxSpeed)
        ViewBindings.findChildViewById<TextView>(avgSpeedCheckTooFast, R.id.avgSpeedCheckTitle)
            ?: missingView(avgSpeedCheckTooFast, R.id.avgSpeedCheckTitle)
        val smallDescription = ViewBindings.findChildViewById<TextView>(smallRoot, R.id.description)
            ?: missingView(smallRoot, R.id.description)
        val smallDistance = ViewBindings.findChildViewById<TextView>(smallRoot, R.id.distance)
            ?: missingView(smallRoot, R.id.distance)
        val smallDivider = ViewBindings.findChildViewById<View>(smallRoot, R.id.divider)
            ?: missingView(smallRoot, R.id.divider)
        val smallMaxSpeed = ViewBindings.findChildViewById<TextView>(smallRoot, R.id.maxSpeedTextView)
            ?: missingView(smallRoot, R.id.maxSpeedTextView)
        val smallProgressBar = ViewBindings.findChildViewById<SimpleProgressBar>(smallRoot, R.id.progressBar)
            ?: missingView(smallRoot, R.id.progressBar)
        val smallRateButton = ViewBindings.findChildViewById<TextView>(smallRoot, R.id.rateButton)
            ?: missingView(smallRoot, R.id.rateButton)
        val smallReportIcon = ViewBindings.findChildViewById<ImageView>(smallRoot, R.id.reportIcon)
            ?: missingView(smallRoot, R.id.reportIcon)
        ViewBindings.findChildViewById<StatusBarSpacingView>(smallRoot, R.id.statusBarSpacingView)
            ?: missingView(smallRoot, R.id.statusBarSpacingView)
        val smallTitle = ViewBindings.findChildViewById<TextView>(smallRoot, R.id.title)
            ?: missingView(smallRoot, R.id.title)
        // The argument order must match the binding's constructor. The extensions at the end of
        // the file read description, divider and rate button back under other names, for example
        // description returns titleText.
        val small = SignalSmallBinding(
            smallRoot as ConstraintLayout,
            smallDescription,
            smallDistance,
            smallDivider,
            smallMaxSpeed,
            smallProgressBar,
            smallRateButton,
            smallReportIcon,
            smallTitle
        )

        return HeaderFooterBinding(root as ConstraintLayout, large, small).apply {
            footerItem.progressBar.apply {
                // The radius is set in pixels from 16dp before updateCornerPath is called, then
                // postInvalidate requests a redraw through the view's handler.
                cornerRadius = dpToPx(16)
                updateCornerPath()
                postInvalidate()
            }
        }
    }

    /**
     * Returns Nothing, so it can stand on the right of ?: and every lookup keeps a non-null type;
     * the message shows the id's resource name rather than its number.
     */
    private fun missingView(parent: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    fun updateSignal(signal: SignalViewModel.SignalModel?) {
        if (signal == null) {
            // Hide "Small" view
            smallAnimation?.cancel()
            // Called for both panels whatever their current visibility; both slide out toward the
            // top edge.
            smallAnimation = SpringAnimations.springVisibility(binding.footerItem.rootLayout, false, Edge.TOP)

            // Hide "Large" view
            largeAnimation?.cancel()
            largeAnimation = SpringAnimations.springVisibility(binding.headerItem.rootLayout, false, Edge.TOP)
        } else {
            // Hide or show "Large" view
            if (signal.isLarge && isPortrait(context)) {
                // Bound before it springs in, so it appears with the new title, icon and distance.
                // In landscape a large signal skips this branch and goes to the morph or straight
                // to the footer.
                signal.bind(binding.headerItem.rootLayout)

                // Show "Large" view
                largeAnimation?.cancel()
                largeAnimation = SpringAnimations.springVisibility(binding.headerItem.rootLayout, true, Edge.TOP)
            } else if (binding.headerItem.rootLayout.visibility == View.VISIBLE) {
                // Morph the visible "Large" view into the "Small" one
                val endScaleY = 1f - binding.footerItem.iconImage.measuredHeight
                    .toFloat() / binding.headerItem.secondIcon.measuredHeight
                // Each end scale is 1 minus the small-to-large ratio. For example, a 40px small
                // icon against an 80px large one gives 1 - 40/80 = 0.5, and text sizes of 24 over
                // 48 also give 0.5.
                val endTextScaleY = 1f - binding.footerItem.statusText.textSize /
                        binding.headerItem.valueText.textSize
                // Null when the large subtitle is hidden, so the transition gets no subtitle
                // scale; the divider below works the same way, using the small valueText height as
                // its small size.
                val endSubtitleScaleY = if (binding.headerItem.subtitleText.visibility == View.VISIBLE)
                    1f - binding.footerItem.subtitleText.textSize /
                            binding.headerItem.subtitleText.textSize else null
                val endDividerScaleY = if (binding.headerItem.divider.visibility == View.VISIBLE) {
                    1f - binding.footerItem.valueText.measuredHeight
                        .toFloat() / binding.headerItem.divider.measuredHeight
                } else null

                // Both heights come from measuredHeight, so they reflect the last layout pass; a
                // view that has never been measured reports 0.
                val startHeight = binding.headerItem.rootLayout.measuredHeight
                val endHeight = binding.footerItem.rootLayout.measuredHeight

                // Each start offset is the small margin minus the large one; for example, a small
                // top margin of 8px and a large one of 24px give -16px.
                val startTextMarginTop =
                    binding.footerItem.statusText.marginTop - binding.headerItem.valueText.marginTop
                val startTextMarginStart =
                    binding.footerItem.statusText.marginStart - binding.headerItem.valueText.marginStart
                val startSubtitleMarginTop =
                    binding.footerItem.subtitleText.marginTop - binding.headerItem.subtitleText.marginTop
                val startSubtitleMarginStart =
                    binding.footerItem.subtitleText.marginStart - binding.headerItem.subtitleText.marginStart

                val startIconMarginTop = binding.footerItem.iconImage.marginTop -
                        binding.headerItem.secondIcon.marginTop
                val startIconMarginStart = binding.footerItem.iconImage.marginStart -
                        binding.headerItem.secondIcon.marginStart

                // These pair the small valueText with the large divider, matching how the divider
                // scale is computed above.
                val startDividerMarginTop = binding.footerItem.valueText.marginTop -
                        binding.headerItem.divider.marginTop
                val startDividerMarginStart = binding.footerItem.valueText.marginStart -
                        binding.headerItem.divider.marginStart

                // When the transition ends, the callback sets the header to GONE, so later
                // non-large updates skip this branch. The morph runs without cancelling or
                // replacing largeAnimation.
                SpringAnimations.transition(
                    SignalTransition(
                        this,
                        startHeight,
                        endHeight,
                        endScaleY,
                        endTextScaleY,
                        endSubtitleScaleY,
                        endDividerScaleY,
                        startTextMarginTop,
                        startTextMarginStart,
                        startIconMarginTop,
                        startIconMarginStart,
                        startSubtitleMarginTop,
                        startSubtitleMarginStart,
                        startDividerMarginTop,
                        startDividerMarginStart
                    ),
                    { binding.headerItem.rootLayout.visibility = View.GONE })
            }

            // Runs for every non-null signal, including large ones already shown in the header.
            signal.bind(binding.footerItem.rootLayout)
            val small = binding.footerItem
            val smallRoot = small.rootLayout
            // Horizontal padding is restored and bottom padding is reset to 12dp on every update,
            // because views are reused between signals. Only the wrong-way branch overrides it, to 16dp.
            smallRoot.setPadding(smallPaddingLeft, smallRoot.paddingTop, smallPaddingRight, dpToPxInt(12))

            // Read once and used both for the wrong-way test and for the rate button's listener.
            val report = signal.originalReport
            // The branch order sets priority: wrong-way, then progress, then rate button, then the
            // default layout. bind() has already set the divider's and description's visibility
            // from the model; this branch hides them again.
            if (report.isWrongWayDriver()) {
                small.subtitleText.visibility = View.GONE
                small.divider.visibility = View.GONE
                small.description.visibility = View.GONE
                small.iconImage.setLayoutSize(dpToPxInt(32))
                smallRoot.setPadding(dpToPxInt(16), smallRoot.paddingTop, dpToPxInt(16), dpToPxInt(16))
                small.valueText.setLayoutSize(dpToPxInt(40))
                small.valueText.setLeftMargin(dpToPxInt(8))
                // Auto-sizing is switched off before the fixed 32dp size is set, because the
                // default branch may have left uniform auto-sizing on, and that overrides a plain
                // text size.
                small.statusText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                small.statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32f)
                small.statusText.visibility = View.VISIBLE
                small.statusText.gravity = Gravity.CENTER_VERTICAL
                small.progressBar.visibility = View.GONE
                small.rateButton.visibility = View.GONE
            } else if (signal.progress != null) {
                // The description and divider keep the visibility bind() gave them; only the
                // subtitle is hidden.
                small.subtitleText.visibility = View.GONE
                small.iconImage.setLayoutSize(dpToPxInt(40))
                small.valueText.setLayoutSize(dpToPxInt(40))
                small.valueText.setLeftMargin(dpToPxInt(4))
                small.statusText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                small.statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32f)
                small.statusText.visibility = View.VISIBLE
                small.statusText.gravity = Gravity.CENTER_VERTICAL
                small.progressBar.visibility = View.VISIBLE
                small.rateButton.visibility = View.GONE
            } else if (signal.showRateButton) {
                // The -24dp left margin pulls the 48dp value text back over the 64dp icon.
                small.iconImage.setLayoutSize(dpToPxInt(64))
                small.valueText.setLayoutSize(dpToPxInt(48))
                small.valueText.setLeftMargin(dpToPxInt(-24))
                // INVISIBLE rather than GONE, so these texts keep their space and the layout does
                // not shift.
                small.statusText.visibility = View.INVISIBLE
                small.subtitleText.visibility = View.INVISIBLE
                small.progressBar.visibility = View.GONE
                small.rateButton.visibility = View.VISIBLE
                // A new listener is attached on each update, replacing the one from the previous
                // signal's report.
                small.rateButton.setOnClickListener(ReportClickListener(this, report))
            } else {
                small.iconImage.setLayoutSize(dpToPxInt(64))
                small.valueText.setLayoutSize(dpToPxInt(48))
                small.valueText.setLeftMargin(dpToPxInt(-24))
                // Auto-sizing picks 24 or 32dp, whichever fits. This setting stays on the view,
                // which is why the other branches turn auto-sizing off.
                small.statusText.setAutoSizeTextTypeUniformWithPresetSizes(
                    intArrayOf(24, 32),
                    TypedValue.COMPLEX_UNIT_DIP
                )
                small.statusText.visibility = View.VISIBLE
                // A length cannot be negative, so this hides the subtitle exactly when its text is
                // empty.
                small.subtitleText.visibility =
                    if (small.subtitleText.text.length <= 0) View.GONE else View.VISIBLE
                small.progressBar.visibility = View.GONE
                small.rateButton.visibility = View.GONE
            }

            // Show "Small" view
            smallAnimation?.cancel()
            // The footer springs in only after its content and sizes are set.
            smallAnimation = SpringAnimations.springVisibility(binding.footerItem.rootLayout, true, Edge.TOP)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnDrawListener(drawListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnDrawListener(drawListener)
    }

    /**
     * Fills either panel by id lookup; both panels use the same ids for shared views. Views only
     * some panels have, such as the progress bar, red-light icon, divider, description and
     * average-speed include, are looked up nullable and skipped when absent. The title, icon,
     * distance, max-speed text and spacer are read without null checks.
     */
    private fun SignalViewModel.SignalModel.bind(view: View) {
        val statusBarSpacingView = view.findViewById<StatusBarSpacingView>(R.id.statusBarSpacingView)
        // The spacer is removed in landscape, so the panel reserves no status bar height there.
        statusBarSpacingView.visibility = if (isLandscape(view.context)) View.GONE else View.VISIBLE

        view.findViewById<TextView>(R.id.title).text = title
        view.findViewById<ImageView>(R.id.reportIcon).setImageResource(icon)
        // A null distance, or one under 25, shows the right-now string instead; for example, 30 is
        // formatted but 24.9 is not.
        if (distance != null && distance >= 25f) {
            view.findViewById<TextView>(R.id.distance).text =
                DistanceFormat.formatDistance(view.context, 124, distance)
        } else {
            view.findViewById<TextView>(R.id.distance).text =
                getWrappedContext(view.context).getString(R.string.right_now)
        }

        view.findViewById<SimpleProgressBar?>(R.id.progressBar)?.let { progressBar ->
            val color = ContextCompat.getColor(progressBar.context, progressColorRes ?: return@let)
            progressBar.progressColor = color
            progressBar.progressPaint.color = color
            progressBar.invalidate()
            progress?.toFloat()?.let { newProgress ->
                if (100f == progressBar.maxProgress) {
                    progressBar.progressAnimator?.cancel()
                    val animator = ValueAnimator.ofFloat(progressBar.progress, newProgress)
                    animator.addUpdateListener {
                        progressBar.progress = it.animatedValue as Float
                        progressBar.invalidate()
                    }
                    animator.duration = 1000L
                    animator.start()
                    // Stored on the bar so the next bind can cancel it.
                    progressBar.progressAnimator = animator
                } else {
                    progressBar.setProgress(newProgress, 100f)
                }
            }
        }

        val report = originalReport
        view.findViewById<TextView>(R.id.maxSpeedTextView).apply {
            val maxSpeed = report.maxSpeedOf()
            // Hidden when maxSpeedOf is 0 or less, but the text is set either way.
            visibility = if (maxSpeed > 0) View.VISIBLE else View.GONE
            text = maxSpeed.toString()
        }

        view.findViewById<ImageView?>(R.id.redLightIcon)?.visibility =
            if (report is SpeedCam && report.speedCamType.isRedLight) View.VISIBLE else View.GONE

        // Shown exactly when a description exists, matching the description text below.
        view.findViewById<View?>(R.id.divider)?.visibility =
            if (description != null) View.VISIBLE else View.GONE

        view.findViewById<TextView?>(R.id.description)?.apply {
            visibility = if (description != null) View.VISIBLE else View.GONE

            // Only the small panel's text is replaced, and only when it differs, so an unchanged
            // description keeps its marquee running; a null description becomes an empty string.
            if (!isLarge && text.toString() != description) {
                text = description ?: ""
                // Toggling selection restarts the marquee
                isSelected = false
                isSelected = true
            }
        }

        // Visible only for an AvgSpeedCheck report whose currentValue is above lastSpeed; both
        // texts are filled in either case.
        view.findViewById<View?>(R.id.avgSpeedCheckTooFastInclude)?.let {
            it.visibility =
                if (report is AvgSpeedCheck && currentValue > lastSpeed) View.VISIBLE else View.GONE

            it.findViewById<TextView>(R.id.avgSpeedCheckMaxSpeed).text =
                report.maxSpeedOf().toString()
            it.findViewById<TextView>(R.id.avgSpeedCheckAvgSpeed).text =
                it.context.getString(R.string.x_km_average, currentValue.toString())
        }
    }
}

// The large and small bindings hold their views in the order bindViews() passes them; these are
// the names the signal code reads them under.
val SignalLargeBinding.rootLayout: ConstraintLayout get() = rootView
val SignalSmallBinding.description: TextView get() = titleText
val SignalSmallBinding.divider: View get() = dividerView
val SignalSmallBinding.rateButton: TextView get() = labelText

/** Gives the view a square layout size of [size] pixels. */
private fun View.setLayoutSize(size: Int) {
    // With no layout params yet, the view is left unchanged. Assigning params back makes the view
    // request a new layout.
    val params = layoutParams ?: return
    params.width = size
    params.height = size
    layoutParams = params
}
