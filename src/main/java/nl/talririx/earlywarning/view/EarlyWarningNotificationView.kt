package nl.talririx.earlywarning.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import nl.talririx.earlywarning.model.EarlyWarningNotification

/** An arrow pointing from the user's heading towards where the early warning comes from. */
class EarlyWarningNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; style = Paint.Style.FILL }
    private val arrow = Path()
    private var angle = 0f

    /** [userBearing] is the user's heading; the warning's heading gives the direction it is in. */
    fun setEarlyWarningNotification(userBearing: Float, notification: EarlyWarningNotification) {
        angle = notification.heading - userBearing
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        arrow.reset()
        arrow.moveTo(cx, cy - size / 2f)
        arrow.lineTo(cx + size / 4f, cy + size / 2f)
        arrow.lineTo(cx, cy + size / 4f)
        arrow.lineTo(cx - size / 4f, cy + size / 2f)
        arrow.close()
        canvas.save()
        canvas.rotate(angle, cx, cy)
        canvas.drawPath(arrow, paint)
        canvas.restore()
    }
}

/** The marker of an early warning on the dashboard: a dot in the warning's colour. */
class EarlyWarningTargetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
