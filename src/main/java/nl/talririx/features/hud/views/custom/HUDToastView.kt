package nl.talririx.features.hud.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.viewbinding.ViewBindings
import app.binding.RoundedViewsBinding
import app.hud.HudToastConfig
import app.hud.toast.HudToastClickListener
import app.hud.toast.HudToastRunnable
import app.hud.toast.HudToastState
import app.hud.toast.HudToastTimer
import app.hud.toast.HudTouchListener
import app.report.sheet.MenuActionRunnable
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.views.nightmode.NightmodeRoundedView
import app.attrs.StyleableAttrIds
import app.util.dpToPx
import app.location.cache.RoadWarningState
import app.drararex.main.ActionObserver
import nl.talririx.features.hud.views.activities.HUDActivity

class HUDToastView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /** Custom text for the this view */
    var title: String? = "Snackbar title"

    /** Custom duration for this view . By default, it is 2500ms */
    var durationMillis: Int = 2500

    /** Color of the text that appears during day mode */
    var primaryTextColor: Int

    private val binding: RoundedViewsBinding

    /** Color of the text that appears during night mode */
    var secondaryTextColor: Int

    /** Optional day mode background color for this view */
    var gradientStartColor: Int? = null

    /** Optional night mode background color for this view */
    var gradientEndColor: Int? = null

    var listener: MenuActionRunnable? = null

    /** Countdown timer created with the duration of this view */
    private var autoHideTimer: HudToastTimer? = null

    /** Gesture detector for touches on this view */
    lateinit var detector: GestureDetectorCompat

    init {
        primaryTextColor = ContextCompat.getColor(context, R.color.nightmodeTextBlack)
        secondaryTextColor = ContextCompat.getColor(context, android.R.color.white)

        val view = LayoutInflater.from(context).inflate(R.layout.view_hud_toast_view, this, false)
        addView(view)
        val backgroundView = ViewBindings.findChildViewById<NightmodeView>(view, R.id.backgroundView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.backgroundView)}"
            )
        // Checked only for presence; the container is not stored in the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.container)}"
            )
        val roundedView = view as NightmodeRoundedView
        val textView = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.text)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.text)}"
            )
        // roundedView fills two slots in the binding: it is both the root and a separate field.
        binding = RoundedViewsBinding(roundedView, backgroundView, roundedView, textView)
        // 0 is fully transparent, so only the inflated views paint a background.
        setBackgroundColor(0)

        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrIds.SIX_ATTRIDS_ALT,
                0,
                0
            )
            // finally recycles the TypedArray even when a read throws.
            try {
                // Indexes 0 to 5 are positions in SIX_ATTRIDS_ALT and must follow that array's
                // order. getString gives null when the attribute is absent, which replaces the
                // default title.
                title = array.getString(5)
                durationMillis = array.getInt(4, 2500)
                primaryTextColor = array.getColor(1, ContextCompat.getColor(context, R.color.nightmodeTextBlack))
                secondaryTextColor = array.getColor(3, ContextCompat.getColor(context, android.R.color.white))
                // With attrs present, both gradient colours always end up non-null (fm_gray_900 by
                // default), so applyStyle sets the background. Without attrs they stay null and
                // the background is left alone.
                gradientStartColor = array.getColor(0, ContextCompat.getColor(context, R.color.fm_gray_900))
                gradientEndColor = array.getColor(2, ContextCompat.getColor(context, R.color.fm_gray_900))
            } finally {
                array.recycle()
            }
        }

        // Starts hidden and transparent at runtime but stays visible in the layout editor for
        // previews.
        if (!isInEditMode) {
            alpha = 0f
            visibility = View.GONE
        }
        applyStyle()

        // Auto hide timer
        autoHideTimer?.cancel()
        // Built with the durationMillis value at construction. Later changes to durationMillis do
        // not reach this timer.
        autoHideTimer = HudToastTimer(this, durationMillis.toLong())

        roundedView.setOnClickListener(HudToastClickListener())
        roundedView.setOnTouchListener(
            HudTouchListener(
                this
            )
        )
        // detector is lateinit. It must be set here before any touch reaches onTouchEvent.
        detector = GestureDetectorCompat(this.context, HudToastState(this))

        invalidate()
    }

    /** The settings under the names the HUD toast observer sets them (ActionObserver's HUD kind). */
    var message: String? by this::title
    var duration: Int by this::durationMillis
    var countDownTimer: HudToastTimer? by this::autoHideTimer

    /** The text colour in day and night mode alike. */
    var textColor: Int
        get() = primaryTextColor
        set(value) {
            primaryTextColor = value
            secondaryTextColor = value
        }

    /** The background colour in day and night mode alike. */
    var backgroundColor: Int?
        get() = gradientStartColor
        set(value) {
            gradientStartColor = value
            gradientEndColor = value
        }

    /** Colours of an icon and a progress line: this toast draws neither, so they are only kept. */
    var iconColor: Int = 0
    var progressColor: Int = 0

    /** Applies the settings: as [applyStyle]. */
    fun updateViews() = applyStyle()

    /** Called once a hide has finished. */
    var onToastClosed: (() -> Unit)? = null

    /**
     * Shows [config] on the HUD (a null config hides the toast): the HUD toast kind of
     * [ActionObserver] does it, on this toast of its activity.
     */
    fun show(config: HudToastConfig?) {
        ActionObserver(context as HUDActivity, HUD_TOAST).invoke(config)
    }

    /** Hide this view */
    fun hide() {
        val anim = animate()
        anim.duration = 300L
        anim.alpha(0f)
        // Fades out and slides down by HIDDEN_OFFSET over 300 ms.
        anim.translationY(HIDDEN_OFFSET)
        anim.interpolator = DecelerateInterpolator()
        anim.withEndAction(HudToastRunnable(this, 3))
        anim.start()
    }

    /** Updates the UI to new settings */
    fun applyStyle() {
        // A null title shows empty text.
        binding.titleText.text = title
        binding.titleText.dayTextColor = primaryTextColor
        binding.titleText.nightTextColor = secondaryTextColor

        val startColor = gradientStartColor
        val endColor = gradientEndColor
        if (startColor != null && endColor != null) {
            binding.overlayView.dayBackgroundColor = startColor
            binding.overlayView.nightBackgroundColor = endColor
            binding.overlayView.updateBackground(RoadWarningState.hmpAlerting)
        }

        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        // The detector sees every event but never decides consumption; the return value comes from
        // super.
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * 90 dp converted to pixels once, when the companion is initialised.
         */
        @JvmField val HIDDEN_OFFSET = 90.dpToPx().toFloat()

        /** ActionObserver's kind that shows a HUD toast config (every id above 9). */
        private const val HUD_TOAST = 10

        /** Where a hidden toast sits: [HIDDEN_OFFSET] below its place. */
        val HIDDEN_TRANSLATION_Y: Float get() = HIDDEN_OFFSET
    }
}
