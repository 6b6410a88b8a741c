/*
 * Draws a button whose rounded background, border, progress bar and spinning arc are painted by
 * hand in onDraw, beneath the text that the superclass draws. Styled attributes set the colours,
 * corner radius, countdown length and arc colour. updateColors turns these into the fill, border
 * and text paints whenever enablement or attributes change. A countdown starts a TimeAnimator
 * whose onTimeUpdate grows the progress bar, relabels the button with the seconds left and runs
 * the stored completion once the time has passed. The loading state runs a repeating ValueAnimator
 * that sweeps the arc while the text is cleared and the button is disabled; stopping it restores
 * originalText with its icon.
 */
package nl.talririx.fmcore.views.button

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.animation.TimeAnimator
import android.animation.ValueAnimator
import androidx.core.content.ContextCompat
import app.util.dpToPx
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.R

open class MultiButton(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs), TimeAnimator.TimeListener {

    /**
     * Icon that setTextWithIcon puts into "#...#" markers each time the label is restored; null
     * keeps plain text.
     */
    @DrawableRes
    @JvmField
    var iconResId: Int? = null

    /**
     * When true, countdown ticks append the seconds left to the label; buttonMode reads and writes
     * it.
     */
    private var showCountdown: Boolean = false
    private var enabledColor: Int = 0
    private var disabledColor: Int = 0
    @JvmField
    var textColor: Int = 0
    /**
     * -1 stands for "not set", and then a disabled button keeps textColor.
     */
    private var disabledTextColor: Int = 0

    private var loadingColor: Int = 0
    private var borderColor: Int = 0

    /**
     * Label restored after loading and after a countdown; it starts as the text present when the
     * field is initialised.
     */
    @JvmField
    var originalText: String = text.toString()

    private val fillPaint = Paint()
    private val borderPaint = Paint()
    /**
     * Border width: when a border colour is set, the fill is inset by this much on every side.
     */
    private val insetPx = 2.dpToPx()
    private val progressPaint = Paint().apply { style = Paint.Style.FILL }
    private val timeAnimator = TimeAnimator()

    /**
     * Width in pixels of the progress fill drawn from the left edge; 0 hides it.
     */
    private var progressWidth: Float = 0f
    /**
     * Countdown length: 10 seconds unless the countdownTime attribute or countdownSeconds changes
     * it.
     */
    private var durationMillis: Long = 10000L

    private var completionCallback: (() -> Unit)? = null
    private var bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
    protected var cornerRadius: Float = height / 2f
    /**
     * Corner radius from attributes; 0 means onSizeChanged uses half the height.
     */
    private var cornerRadiusAttr: Float = 0f

    var arcStart = 0f
    @JvmField var arcSweep = 0f
    private val arcBounds = RectF()

    /**
     * Maps the animator's 0..1 value to a sweep of 0..360 degrees; for example, 0.25 gives a 90
     * degree arc.
     */
    private val arcUpdateListener = ValueAnimator.AnimatorUpdateListener {
        val fraction = it.animatedValue as Float
        arcSweep = 360f * fraction
        invalidate()
    }

    /**
     * One full arc sweep per second, restarting until stopLoadingAnimation or detaching cancels
     * it.
     */
    @JvmField val loadingAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        duration = 1000L
        addUpdateListener(arcUpdateListener)
    }

    val interpolator = DecelerateInterpolator()
    private val clipPath = Path()

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ElevenAttrs).also {
            applyAttributes(it)
        }
    }

    /**
     * Reads the styleable set and recycles it, so the caller must not use the array afterwards.
     * Missing attributes fall back to 0, except the disabled text colour (-1) and the loading and
     * arc colours.
     */
    fun applyAttributes(a: TypedArray) {
        showCountdown = a.getBoolean(R.styleable.ElevenAttrs_showCountdown, false)
        enabledColor = a.getColor(R.styleable.ElevenAttrs_ElevenButton_enabledColor, 0)
        disabledColor = a.getColor(R.styleable.ElevenAttrs_ElevenButton_disabledColor, 0)
        textColor = a.getColor(R.styleable.ElevenAttrs_ElevenButton_textColor, 0)
        disabledTextColor = a.getColor(R.styleable.ElevenAttrs_ElevenButton_disabledTextColor, -1)
        // The radius is replaced only when the attribute differs from the stored one, so
        // re-applying the same style keeps the current radius.
        a.getDimension(R.styleable.ElevenAttrs_cornerRadius, 0f).also {
            if (cornerRadiusAttr != it) {
                cornerRadiusAttr = it
                cornerRadius = cornerRadiusAttr
            }
        }

        borderColor = a.getColor(R.styleable.ElevenAttrs_borderColor, 0)

        // Without an enabled colour, the primary button colours replace the enabled, disabled and
        // text colours together, overriding the last two even if the style gave them.
        if (!a.hasValue(R.styleable.ElevenAttrs_ElevenButton_enabledColor)) {
            enabledColor = context.getColor(R.color.primaryButtonColor)
            disabledColor = context.getColor(R.color.primaryButtonDisabledColor)
            textColor = context.getColor(android.R.color.white)
        }

        // The framework background is removed, so only the shapes from onDraw show.
        setBackground(null)

        loadingColor = a.getColor(
            R.styleable.ElevenAttrs_loadingColor, ContextCompat.getColor(
                context,
                R.color.fm_black_alpha_25
            )
        )

        if (a.hasValue(R.styleable.ElevenAttrs_countdownTime)) {
            // The attribute is in seconds; for example, 5 gives 5000 ms.
            durationMillis =
                a.getInt(R.styleable.ElevenAttrs_countdownTime, 0) * DateUtils.SECOND_IN_MILLIS
        }

        arcPaint.color = a.getColor(R.styleable.ElevenAttrs_arcColor, Color.BLACK)

        a.recycle()

        invalidate()
    }

    fun setOriginalText(text: String) {
        originalText = text
        setText(originalText)
    }

    /**
     * Does nothing when icon is null, leaving the current text. Each marker's start and end are
     * found in the unstripped text, and every earlier marker removed two '#' characters, so offset
     * shifts them back. For "Go #x# now" the marker spans 3..6, the stripped text is "Go x now",
     * and the span covers 3..4, the "x" that the icon replaces.
     */
    fun setTextWithIcon(buttonText: String, @DrawableRes icon: Int?) {
        if (icon != null) {
            val ctx = context
            val drawableResId = icon
            // Every "#...#" marker is shown as the icon; the '#' characters are stripped from the text
            val matcher = "#([^#]*)#".toPattern().matcher(buttonText)
            val sp = SpannableString(buttonText.replace("[#]*".toRegex(), ""))
            var offset = 0
            while (matcher.find()) {
                sp.setSpan(
                    ImageSpan(
                        ctx, drawableResId, DynamicDrawableSpan.ALIGN_BASELINE
                    ), matcher.start() - offset, matcher.end() - offset - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                offset += 2
            }
            this.setText(sp)
            iconResId = icon
        }
    }

    /** The onboarding finish step's name for startCountdown: [completion] runs when the countdown ends. */
    fun setOnFinishedListener(completion: () -> Unit) = startCountdown(completion)

    fun startLoadingAnimation() {
        // Pinning the layout width to the current width keeps the button from shrinking when its
        // text is cleared below.
        layoutParams.width = this.width

        // The animator start and the view changes run on the main thread through a coroutine; the
        // invalidate below does not wait for them.
        CoroutineScope(Dispatchers.Main).launch {
            loadingAnimator.start()
            text = ""
            isEnabled = false
        }
        invalidate()
    }

    fun stopLoadingAnimation() {
        CoroutineScope(Dispatchers.Main).launch {
            // Cancelled before arcSweep is cleared, so the animator does not write it again.
            loadingAnimator.cancel()
            arcSweep = 0f
            // setTextWithIcon replaces this plain text only when iconResId is set.
            text = originalText
            setTextWithIcon(originalText, iconResId)
            isEnabled = true
            invalidate()
        }
    }

    fun startLoading() = startLoadingAnimation()

    fun stopLoading() = stopLoadingAnimation()

    fun showLoading() = startLoadingAnimation()

    fun hideLoading() = stopLoadingAnimation()
    /** The auto-closing buttons' name for startCountdown: [completion] runs when the countdown ends. */
    fun startAutoClose(completion: () -> Unit) = startCountdown(completion)

    /** NORMAL: a plain button; TIMER: the countdown shows its seconds left beside the label. */
    enum class ButtonMode { NORMAL, TIMER }

    var buttonMode: ButtonMode
        get() = if (showCountdown) ButtonMode.TIMER else ButtonMode.NORMAL
        set(value) {
            showCountdown = value == ButtonMode.TIMER
        }

    /** The countdown's length in seconds (the countdownTime attribute). */
    var countdownSeconds: Int
        get() = TimeUnit.MILLISECONDS.toSeconds(durationMillis).toInt()
        set(value) {
            durationMillis = value * DateUtils.SECOND_IN_MILLIS
        }

    /** The report screens' name for startCountdown: [completion] runs when the countdown ends. */
    fun onTimerFinished(completion: () -> Unit) = startCountdown(completion)

    /** Stops the countdown without running its completion (reset). */
    fun stopTimer() = reset()

    /**
     * Stores the completion, replacing any earlier one, and starts the TimeAnimator on the main
     * thread. onTimeUpdate then handles each frame, once onAttachedToWindow has set this view as
     * the time listener.
     */
    fun startCountdown(completion: () -> Unit) {
        completionCallback = completion
        Handler(Looper.getMainLooper()).post { launchUpdateJob() }
    }

    fun launchUpdateJob() {
        CoroutineScope(Dispatchers.Main).launch {
            timeAnimator.start()
            progressPaint.color = loadingColor
            invalidate()
        }
    }

    /**
     * Drops the completion so it never runs, stops the ticks, empties the bar and restores the
     * label.
     */
    fun reset() {
        completionCallback = null
        timeAnimator.cancel()
        progressWidth = 0f
        text = originalText
        setTextWithIcon(originalText, iconResId)
    }

    /** The fill and the pressed colours set in code (the map alert's advice buttons); [applyColors] puts them on. */
    @JvmField var backgroundColor: Int = 0
    @JvmField var pressedBackgroundColor: Int = 0
    @JvmField var pressedTextColor: Int = 0

    /** Puts the colours set in code on: [backgroundColor] as the fill and [textColor] as the text. */
    fun applyColors() {
        enabledColor = backgroundColor
        updateColors()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Only a button given pressed colours in code changes colour while it is pressed.
        if (pressedBackgroundColor != 0 || pressedTextColor != 0) {
            fillPaint.color = if (isPressed && pressedBackgroundColor != 0) pressedBackgroundColor else enabledColor
            setTextColor(if (isPressed && pressedTextColor != 0) pressedTextColor else textColor)
            invalidate()
        }
    }

    /**
     * The fill follows enablement, and the border reuses the fill colour when no border colour is
     * set. The text uses disabledTextColor only when the button is disabled and that colour was
     * given.
     */
    fun updateColors() {
        with(fillPaint) {
            color = if (isEnabled) {
                enabledColor
            } else {
                disabledColor
            }
        }

        with(borderPaint) {
            color = if (borderColor == 0) {
                fillPaint.color
            } else {
                borderColor
            }
        }

        with(progressPaint) {
            color = loadingColor
        }

        if (!isEnabled && disabledTextColor != -1) {
            setTextColor(disabledTextColor)
        } else {
            setTextColor(textColor)
        }
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps a single arc listener across repeated attaches, and puts
        // back the one that detaching removed.
        timeAnimator.setTimeListener(this)
        loadingAnimator.removeUpdateListener(arcUpdateListener)
        loadingAnimator.addUpdateListener(arcUpdateListener)
        updateColors()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling both animators stops frame callbacks to a detached view.
        timeAnimator.cancel()
        with(loadingAnimator) {
            cancel()
            removeAllUpdateListeners()
        }
    }

    /**
     * Paint order matters: background shapes first, then the clip, then the progress bar and arc,
     * then the text from super.onDraw on top.
     */
    override fun onDraw(canvas: Canvas) {
        if (borderColor != 0) {
            // A full-size rounded rect in the border colour; the inset fill drawn over it leaves a
            // ring insetPx wide.
            canvas.drawRoundRect(
                0f, 0f, canvas.width.toFloat(),
                canvas.height.toFloat(), cornerRadius, cornerRadius, borderPaint
            )

            canvas.drawRoundRect(
                insetPx,
                insetPx,
                canvas.width.toFloat() - insetPx,
                canvas.height - insetPx,
                cornerRadius,
                cornerRadius,
                fillPaint
            )
        } else {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
        }

        clipPath.apply {
            reset()
            addRoundRect(
                0f,
                0f,
                canvas.width.toFloat(),
                canvas.height.toFloat(),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        }
        // Clipping to the rounded outline keeps the square progress bar inside the curved corners.
        canvas.clipPath(clipPath)

        canvas.drawRect(0f, 0f, progressWidth, canvas.height.toFloat(), progressPaint)
        canvas.drawArc(arcBounds, arcStart, arcSweep, false, arcPaint)
        super.onDraw(canvas)
    }

    /**
     * Example: a view 200 px wide and 48 px tall with no radius attribute gets radius 24 and arc
     * stroke 3.2. Its arc circle has radius 12, centred at (100, 24), so the bounds run from 88,12
     * to 112,36.
     */
    override fun onSizeChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onSizeChanged(x, y, oldX, oldY)
        bounds = RectF(0f, 0f, x.toFloat(), y.toFloat())
        cornerRadius = if (cornerRadiusAttr == 0f) y / 2f else cornerRadiusAttr
        arcPaint.strokeWidth = y.toFloat() / 15.0f
        val radius = y / 4f
        val cx = (x / 2).toFloat()
        val cy = (y / 2).toFloat()
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius)
    }

    /**
     * Example: with durationMillis 10000 and totalTime 2500, progress is 0.25 and the 7500 ms left
     * truncates to 7 seconds. A TIMER button labelled "Send" then shows "Send (7)", and the bar
     * covers a quarter of the width plus 5 dp.
     */
    override fun onTimeUpdate(animation: TimeAnimator, totalTime: Long, deltaTime: Long) {
        val progress = totalTime * 1.0f / durationMillis * 1.0f

        val leftTimeInSeconds: Long =
            TimeUnit.MILLISECONDS.toSeconds(durationMillis - totalTime)

        originalText.also {
            val label = if (leftTimeInSeconds >= 0 && showCountdown) {
                "$it ($leftTimeInSeconds)"
            } else {
                it
            }
            text = label
            setTextWithIcon(label, iconResId)
        }

        val measuredWidth = measuredWidth
        // At progress 1 the bar is 5 dp wider than the view; the clip set in onDraw trims the
        // excess.
        progressWidth = ((measuredWidth + 5.dpToPx()) * progress)
        invalidate()

        // Once the set time has passed, the ticks stop and the completion runs during this frame.
        // An exception it throws is caught and dropped, and the completion is not cleared here.
        if (progress >= 1) {
            timeAnimator.cancel()
            completionCallback?.let {
                try {
                    it()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Before attaching, colours are applied by onAttachedToWindow instead.
        if (isAttachedToWindow) {
            updateColors()
        }
    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        context.obtainStyledAttributes(resId, R.styleable.ElevenAttrs).also {
            // A plain text appearance without button attributes keeps the button's colours.
            if (it.indexCount > 0) applyAttributes(it) else it.recycle()
        }
        // Runs in either case, so textColor or disabledTextColor replaces any text colour the
        // appearance set.
        updateColors()
    }

}
