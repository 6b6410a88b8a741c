/*
 * Draws a string wrapped to a maximum width onto a canvas at an offset, using a StaticLayout found
 * under a key in ParkingPinOverlay.cache or built fresh. The key joins every layout input, so two
 * calls share an entry only when all inputs print the same. An IllegalArgumentException from
 * building or drawing is reported and that draw is skipped.
 */
package car.maprenderer

import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.graphics.withSave
import logging2.AppLogger
import overlays.parking.ParkingPinOverlay

object CanvasTextRenderer {
    fun drawMultiLineText(
        canvas: Canvas,
        text: String,
        textPaint: TextPaint,
        maxWidth: Int,
        x: Float,
        y: Float
    ) {
        // Fixed layout settings feed both the key and the builder: the whole string, normal
        // alignment, no extra line spacing, font padding on and no ellipsizing.
        val start = 0
        val end = text.length
        val alignment = Layout.Alignment.ALIGN_NORMAL
        val lineSpacingMultiplier = 1f
        val lineSpacingAddition = 0f
        val includePadding = true
        val ellipsizedWidth = maxWidth
        val ellipsizeAt: TextUtils.TruncateAt? = null

        try {
            val cacheKey = buildString {
                append(text)
                append("-")
                append(start)
                append("-")
                append(end)
                append("-")
                append(textPaint)
                append("-")
                append(maxWidth)
                append("-")
                append(alignment)
                append("-")
                append(lineSpacingMultiplier)
                append("-")
                append(lineSpacingAddition)
                append("-")
                append(includePadding)
                append("-")
                append(ellipsizedWidth)
                append("-")
                append(ellipsizeAt)
            }

            val textLayout = ParkingPinOverlay.cache[cacheKey]
                ?: StaticLayout.Builder.obtain(text, start, end, textPaint, maxWidth)
                    .setAlignment(alignment)
                    .setLineSpacing(lineSpacingAddition, lineSpacingMultiplier)
                    .setIncludePad(includePadding)
                    .setEllipsizedWidth(ellipsizedWidth)
                    .setEllipsize(ellipsizeAt)
                    .build()

            // StaticLayout draws from its own origin, hence the translate; withSave restores the
            // canvas so the offset does not leak into later drawing.
            canvas.withSave {
                translate(x, y)
                textLayout.draw(canvas)
            }
        } catch (e: IllegalArgumentException) {
            AppLogger.reportException("[CanvasMultiLineText] Error drawing multiline text", e)
        }
    }
}
