/*
 * Clips the list's drawing to a rounded rectangle that is rebuilt on each size change, and ignores
 * all touches while isScrollActive is false.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list drawn inside rounded corners. While [isScrollActive] is false (the list is collapsed),
 * it does not scroll.
 */
open class CornerRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    @JvmField
    var isScrollActive: Boolean = true

    /**
     * Read only in onSizeChanged, so a new radius shows after the next size change.
     */
    var cornerRadius: Float = 16 * resources.displayMetrics.density

    private val clip = Path()
    private val rect = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        // Without the reset, each resize would add another rectangle to the path.
        clip.reset()
        clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun draw(c: Canvas) {
        val save = c.save()
        // Until the first size change the path is empty, so nothing is clipped.
        if (!clip.isEmpty) c.clipPath(clip)
        super.draw(c)
        c.restoreToCount(save)
    }

    /**
     * When inactive, super is never called, so RecyclerView never sees the gesture and cannot
     * start a scroll.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = isScrollActive && super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean = isScrollActive && super.onTouchEvent(e)
}
