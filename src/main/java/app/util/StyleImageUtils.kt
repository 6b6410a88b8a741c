/*
 * Registers drawables as MapLibre style images. The masked variants add a second image under the
 * name plus _mask. That image is the drawable redrawn with a 30% white or black overlay, limited
 * to its drawn pixels. addIncidentTypeImages registers one such pair per IncidentType, keyed by
 * the type name. StyleImageUtils forwards to these extensions with the style passed first.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import app.location.cache.RoadWarningState
import nl.talririx.fmcore.data.model.reports.IncidentType
import org.maplibre.android.maps.Style

// ── MapLibre Style-Level Extensions ───────────────────────────────────────────────

internal fun Style.addDrawableImage(context: Context, name: String, @DrawableRes resId: Int) {
    // A drawable that cannot be resolved adds nothing and reports nothing.
    val drawable = ContextCompat.getDrawable(context, resId) ?: return
    addImage(name, drawable)
}

internal fun Style.addImageWithMask(context: Context, name: String, @DrawableRes resId: Int, whiteTint: Boolean) {
    val drawable = ContextCompat.getDrawable(context, resId) ?: return
    addImage(name, drawable)
    addImage("${name}_mask", drawable.toMaskBitmap(whiteTint))
}

internal fun Style.addBitmapImageWithMask(name: String, drawable: BitmapDrawable, whiteTint: Boolean) {
    addImage(name, drawable)
    addImage("${name}_mask", drawable.toMaskBitmap(whiteTint))
}

internal fun Style.addIncidentTypeImages(context: Context) {
    // The tint is read from RoadWarningState.hmpAlerting at call time, white when it is false. The
    // images do not follow later changes unless this runs again.
    IncidentType.entries.forEach { type ->
        addImageWithMask(context, type.name, type.getPin(), !RoadWarningState.hmpAlerting)
    }
}

// ── Bitmap Utility ────────────────────────────────────────────────────────────────

internal fun Drawable.toMaskBitmap(whiteTint: Boolean): Bitmap {
    val width = intrinsicWidth
    val height = intrinsicHeight
    // The bitmap takes the drawable's intrinsic size, so the drawable must report a positive width
    // and height.
    val bitmap = createBitmap(width, height)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, width, height)
    draw(canvas)
    val maskPaint = Paint().apply {
        color = if (whiteTint) Color.WHITE else Color.BLACK
        // 255 * 0.3 is 76.5, which toInt truncates to an alpha of 76.
        alpha = (255 * 0.3f).toInt()
        // SRC_ATOP paints only where the bitmap already has pixels, so transparent areas of the
        // icon stay transparent. Paint.blendMode requires API 29.
        blendMode = BlendMode.SRC_ATOP
    }
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
    return bitmap
}

/** The style image helpers for the callers that name them through StyleImageUtils (style first). */
object StyleImageUtils {
    @JvmStatic
    fun addDrawableImage(style: Style, context: Context, name: String, @DrawableRes resId: Int) = style.addDrawableImage(context, name, resId)

    @JvmStatic
    fun addImageWithMask(style: Style, context: Context, name: String, @DrawableRes resId: Int, whiteTint: Boolean) =
        style.addImageWithMask(context, name, resId, whiteTint)

    @JvmStatic
    fun addBitmapImageWithMask(style: Style, name: String, drawable: BitmapDrawable, whiteTint: Boolean) =
        style.addBitmapImageWithMask(name, drawable, whiteTint)

    @JvmStatic
    fun addIncidentTypeImages(context: Context, style: Style) = style.addIncidentTypeImages(context)
}
