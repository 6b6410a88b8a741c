/*
 * Clips its children to a rounded rectangle over the canvas bounds. A non-zero cornerRadius
 * applies to every corner; otherwise the four per-corner radii are used. The radii come from XML
 * at construction but are public, and every dispatchDraw reads them again.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.di.AttributeIds

open class RoundedView : FrameLayout {

    var topLeftRadius = 0F
    var topRightRadius = 0F
    var bottomLeftRadius = 0F
    var bottomRightRadius = 0F
    var cornerRadius = 0F

    constructor(context: Context, attrs: AttributeSet?,  defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    /**
     * Sets a software layer even when attrs is null; in that case all radii stay 0 and no corner
     * is rounded.
     */
    fun loadAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.apply {
            context.theme.obtainStyledAttributes(
                attrs,
                AttributeIds.roundedView,
                0,
                0
            ).apply {
                try {
                    // Indices are positions in AttributeIds.roundedView, and a missing attribute
                    // reads as 0.
                    cornerRadius = getDimension(2, 0F)
                    topLeftRadius = getDimension(3, 0F)
                    topRightRadius = getDimension(4, 0F)
                    bottomLeftRadius = getDimension(0, 0F)
                    bottomRightRadius = getDimension(1, 0F)
                } finally {
                    recycle()
                }
            }
        }

        setLayerType(
            View.LAYER_TYPE_SOFTWARE, null
        )
    }


    override fun dispatchDraw(canvas: Canvas) {
        val count = canvas.save()
        val path = Path()
        val radius = cornerRadius

        // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
        // bottom-left. For example, cornerRadius 0 with only topLeftRadius 8 rounds just the
        // top-left corner.
        val radii = if (radius == 0F) {
            floatArrayOf(
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius
            )
        } else {
            floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius
            )
        }
        path.addRoundRect(
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
            radii,
            Path.Direction.CW
        )

        canvas.clipPath(path)
        super.dispatchDraw(canvas)

        // Restoring to the saved count drops the clip, so it does not affect what the parent draws
        // after this view.
        canvas.restoreToCount(count)
    }
}
