package nl.talririx.services.car.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface

/**
 * Road signs for the car's step text: a road number (A2, N201, E19) on its sign colour, or an exit
 * number on a white-bordered sign. Plain road names get no sign.
 */
object CarSignsUtil {
    private val ROAD_NUMBER = Regex("^[AaNnEeSs]\\d{1,4}$")
    private val EXIT_NUMBER = Regex("^\\d{1,3}[a-zA-Z]?$")

    /** The sign for [text] in [country] (the app's country id), or null when [text] is no road or exit number. */
    fun buildRoadSignBitmap(context: Context, text: String, country: Int, isExit: Boolean = false): Bitmap? {
        val label = text.trim()
        if (label.isEmpty()) return null
        val (background, foreground) = when {
            isExit && EXIT_NUMBER.matches(label) -> Color.rgb(0, 102, 51) to Color.WHITE
            isExit -> return null
            !ROAD_NUMBER.matches(label) -> return null
            label[0].uppercaseChar() == 'A' -> Color.rgb(204, 0, 0) to Color.WHITE
            label[0].uppercaseChar() == 'N' -> Color.rgb(255, 204, 0) to Color.BLACK
            label[0].uppercaseChar() == 'E' -> Color.rgb(0, 128, 0) to Color.WHITE
            else -> Color.rgb(0, 70, 140) to Color.WHITE
        }
        val density = context.resources.displayMetrics.density
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 16 * density
            typeface = Typeface.DEFAULT_BOLD
            color = foreground
        }
        val padding = 4 * density
        val width = (paint.measureText(label) + 2 * padding).toInt()
        val height = (paint.fontMetrics.let { it.descent - it.ascent } + 2 * padding).toInt()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = background }
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), padding, padding, fill)
        canvas.drawText(label, padding, padding - paint.fontMetrics.ascent, paint)
        return bitmap
    }
}
