package nl.talririx.fmcore.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A road number such as "A2", "N201" or "E35" drawn as a road sign: a rounded plate in the colour
 * of the road's class with the number on it. Motorways (A, M) are red, national and regional roads
 * (N, B, R) yellow, European routes (E) green; any other text is shown on a white plate.
 */
open class RoadView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /** The country of the road (UserCountries index); read when the plate is drawn. */
    @JvmField
    var countryCode: Int = 0

    /** The same country under the name the screenshot view sets. */
    var stateCode: Int
        get() = countryCode
        set(value) {
            countryCode = value
        }

    private val platePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val plate = RectF()

    init {
        gravity = Gravity.CENTER
        val horizontal = (6 * resources.displayMetrics.density).toInt()
        val vertical = (2 * resources.displayMetrics.density).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
    }

    fun setCountry(country: Int) {
        countryCode = country
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!text.isNullOrEmpty()) {
            val (plateColor, textColor) = colorsFor(text.toString())
            platePaint.color = plateColor
            borderPaint.color = textColor
            setTextColor(textColor)
            val inset = borderPaint.strokeWidth / 2
            plate.set(inset, inset, width - inset, height - inset)
            val radius = 4 * resources.displayMetrics.density
            canvas.drawRoundRect(plate, radius, radius, platePaint)
            canvas.drawRoundRect(plate, radius, radius, borderPaint)
        }
        super.onDraw(canvas)
    }

    private fun colorsFor(road: String): Pair<Int, Int> = when (road.trim().firstOrNull()?.uppercaseChar()) {
        'A', 'M' -> Pair(Color.rgb(0xC8, 0x10, 0x2E), Color.WHITE)
        'N', 'B', 'R' -> Pair(Color.rgb(0xFF, 0xD1, 0x00), Color.BLACK)
        'E' -> Pair(Color.rgb(0x00, 0x84, 0x3D), Color.WHITE)
        else -> Pair(Color.WHITE, Color.BLACK)
    }
}
