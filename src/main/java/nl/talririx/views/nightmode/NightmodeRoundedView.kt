/*
 * Hosts child views inside a rounded-rectangle clip and swaps its background between a day and a
 * night variant. Radii and backgrounds are read from styled attributes once at construction. The
 * starting mode is RoadWarningState.hmpAlerting. After that, each NightmodeBus event received
 * while attached calls applyNightmode. dispatchDraw rebuilds the clip path on every pass from the
 * current radius fields, so these fields are read only when drawing. Subscriptions are collected
 * on attach and all dropped on detach, so repeated attach cycles don't stack listeners.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.di.AttributeIds
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

class NightmodeRoundedView : FrameLayout {

    /**
     * Per-corner radii in pixels. They count only while cornerRadius is 0, and setting them
     * doesn't invalidate, so a change shows at the next draw.
     */
    var topLeftRadius = 0.0f
    var topRightRadius = 0.0f
    var bottomLeftRadius = 0.0f
    var bottomRightRadius = 0.0f
    /**
     * A non-zero value overrides all four per-corner radii.
     */
    private var cornerRadius = 0.0f
    private var lightBackgroundColor = Color.TRANSPARENT
    private var darkBackgroundColor = Color.TRANSPARENT
    private var lightBackgroundDrawable: Drawable? = null
    private var darkBackgroundDrawable: Drawable? = null

    private val busSubscriptions = SubscriptionGroup()


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        readAttributes(context, attrs)
    }

    /**
     * Without an AttributeSet every field keeps its default, but the layer type and the starting
     * background are still applied.
     */
    private fun readAttributes(context: Context, attributes: AttributeSet?) {
        attributes?.let {
            // The getter indices are positions within AttributeIds.attrSetCapF, not resource ids.
            val a = context.theme.obtainStyledAttributes(
                attributes,
                AttributeIds.attrSetCapF, 0, 0
            )
            try {
                // getDimension converts dimension values to pixels and gives 0 when the attribute
                // is absent.
                this.cornerRadius = a.getDimension(2, 0.0f)

                this.topLeftRadius = a.getDimension(9, 0.0f)
                this.topRightRadius = a.getDimension(10, 0.0f)
                this.bottomLeftRadius = a.getDimension(0, 0.0f)
                this.bottomRightRadius = a.getDimension(1, 0.0f)

                this.lightBackgroundColor = a.getColor(4, Color.TRANSPARENT)
                this.darkBackgroundColor = a.getColor(7, Color.TRANSPARENT)

                this.lightBackgroundDrawable = a.getDrawable(5)
                this.darkBackgroundDrawable = a.getDrawable(8)

            } finally {
                a.recycle()
            }
        }

        // Software layer, as dispatchDraw clips with a path
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        applyNightmode(RoadWarningState.hmpAlerting)
    }

    /** Applies the night or day background, as the night-mode bus does. */
    fun setNightmode(enabled: Boolean) = applyNightmode(enabled)

    private fun applyNightmode(nightModeEnabled: Boolean) {
        val lightBg: Drawable? = lightBackgroundDrawable
        val darkBg: Drawable? = darkBackgroundDrawable

        // Drawables are used only as a complete pair. If either is missing, the color pair is
        // used, so with no attributes at all the background is transparent in both modes.
        if (lightBg != null && darkBg != null) {
            background = if (nightModeEnabled) darkBg else lightBg
        } else {
            setBackgroundColor(if (nightModeEnabled) darkBackgroundColor else lightBackgroundColor)
        }

        invalidate()
    }

    /// Dispatch draw graphics inside a clipped rounded rectangle.
    override fun dispatchDraw(canvas: Canvas) {
        // Saving first and restoring to this count afterwards limits the clip to the children. The
        // view's own background is drawn before dispatchDraw, so it lies outside this clip.
        val current = canvas.save()

        val clip = Path()
        // Path.addRoundRect takes x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // For example, cornerRadius 8 gives eight 8s even if topLeftRadius is 20.
        val radii: FloatArray = if (cornerRadius == 0.0f) {
            floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            )
        } else {
            floatArrayOf(
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
            )
        }
        clip.addRoundRect(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), radii, Path.Direction.CW)
        canvas.clipPath(clip)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(current)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            val subscription = NightmodeBus.getBusNightmodeActive().subscribe { nightmodeActive ->
                applyNightmode(nightmodeActive)
            }
            busSubscriptions.addSubscription(subscription)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        busSubscriptions.unsubscribeAll()
    }
}
