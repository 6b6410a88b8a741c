package nl.talririx.fmcore.views.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.attrs.StyleableAttrIds
import nl.talririx.fmcore.models.data.sealed.StringOrRes
import app.location.cache.RoadWarningState
import app.util.dpToPx

/**
 * Label drawn over a filled rounded shape. Night colours are used only while
 * RoadWarningState.hmpAlerting is true and the night colour is non-zero. A colour of 0 counts as
 * "not set".
 */
class ColoredLabel(context: Context, attributeSet: AttributeSet?) :
        AppCompatTextView(context, attributeSet) {

    val fillPaint = Paint()


    val clipPath = Path()

    @set:JvmName("setBackgroundColorValue")
    var backgroundColor: Int = 0
    var nightmodeBackgroundColor: Int = 0
    @set:JvmName("setTextColorValue")
    var textColor: Int = 0
    var nightmodeTextColor: Int = 0
    var cornerRadius: Float = 0F

    init {
        val typedArray = this.context.obtainStyledAttributes(
            attributeSet,
            StyleableAttrIds.coloredLabelAttrIds
        )
        if (typedArray.hasValue(1)) backgroundColor = typedArray.getColor(1, 0)
        if (typedArray.hasValue(3)) nightmodeBackgroundColor = typedArray.getColor(3, 0)
        if (typedArray.hasValue(2)) textColor = typedArray.getColor(2, 0)
        if (typedArray.hasValue(4)) nightmodeTextColor = typedArray.getColor(4, 0)
        // The corner radius is read in dp and converted to pixels in onSizeChanged.
        if (typedArray.hasValue(0)) cornerRadius = typedArray.getFloat(0, 0F)

        typedArray.recycle()

        applyTextColor()

        fillPaint.color =
                if (nightmodeBackgroundColor != 0 && RoadWarningState.hmpAlerting) nightmodeBackgroundColor else backgroundColor
        invalidate()

        textSize = 14f
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * If neither colour applies, for example when textColor is 0, the text keeps the colour it
     * already has from its style.
     */
    fun applyTextColor() {
        if (nightmodeTextColor != 0 && RoadWarningState.hmpAlerting) {
            setTextColor(nightmodeTextColor)
        } else if (textColor != 0) {
            setTextColor(textColor)
        }
    }

    constructor(
        context: Context,
        text: StringOrRes,
        backgroundColor: Int,
        textColor: Int,
        paddingHorizontal: Int,
        paddingVertical: Int
    ) : this(context, null) {
        // The night colours and corner radius are reset to 0, so this label always uses the given
        // colours and fully rounded ends. Padding values are in pixels.
        setText(text.asString(context))
        this.backgroundColor = backgroundColor
        this.nightmodeBackgroundColor = 0
        this.textColor = textColor
        this.nightmodeTextColor = 0
        this.cornerRadius = 0.0F
        val nightmodeOverrideCondition = nightmodeBackgroundColor != 0 && RoadWarningState.hmpAlerting
        fillPaint.color = if (nightmodeOverrideCondition) nightmodeBackgroundColor else backgroundColor
        invalidate()
        applyTextColor()
        // optional padding
        val horizontalPadding = paddingHorizontal
        val verticalPadding = paddingVertical
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping comes before both the fill and super.onDraw, so the background and the text are
        // both cut to the rounded shape.
        canvas.clipPath(clipPath)
        canvas.drawRect(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat(), fillPaint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rounded clip path; without a corner radius the ends are fully rounded
        clipPath.apply {
            reset()
            // Example: with h = 40 and no corner radius, the radius is 20, which gives semicircle
            // ends. Integer division means h = 41 also gives 20.
            val radius = if (cornerRadius > 0F) {
                cornerRadius.dpToPx()
            } else h.div(2).toFloat()
            addRoundRect(0f, 0f, w.toFloat(), h.toFloat(), radius, radius, Path.Direction.CW)
        }
    }

}
