package nl.talririx.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An icon on a round background: the background (set with setBackground/setBackgroundResource)
 * and the image are clipped to the circle that fits the view.
 */
open class CircleBackgroundImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val circle = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        circle.reset()
        circle.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        if (!circle.isEmpty) canvas.clipPath(circle)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}
