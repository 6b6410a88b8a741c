/*
 * Drawable that paints its bounds in one colour everywhere outside a rectangle with rounded bottom
 * corners, leaving that shape transparent. Each draw rebuilds a reused path from the current
 * bounds, inverts the fill, clips to it and fills the clip. Alpha and the colour filter go onto
 * the shared paint.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

@Suppress("SameParameterValue")
class InvertedRoundRectDrawable(color: Int, private val cornerRadius: Int) :
    Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { setColor(color) }
    private val path = Path()
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        // The path and rect are reused fields, so the reset stops shapes from earlier frames
        // accumulating.
        path.reset()
        rect.set(bounds)
        // The radii are four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the bottom two corners are rounded. For example, radius 16 rounds
        // each bottom corner by 16 px.
        path.addRoundRect(rect, floatArrayOf(0f, 0f, 0f, 0f, cornerRadius.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat()), Path.Direction.CW)
        // Fill everything outside the rounded rectangle
        path.fillType = Path.FillType.INVERSE_EVEN_ODD
        // Save and restore keep this clip from affecting later drawing on the same canvas.
        canvas.save()
        canvas.clipPath(path)
        canvas.drawPaint(paint)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * The drawable reports translucent because part of its bounds is left unpainted.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
