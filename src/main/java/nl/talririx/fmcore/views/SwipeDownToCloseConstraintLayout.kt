/*
 * Moves this container with a downward drag: onInterceptTouchEvent takes the gesture from its
 * children once the finger has gone down more than the touch slop, then onTouchEvent sets y from
 * initialY on each move and decides on release.
 */
package nl.talririx.fmcore.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The container of a modal screen: dragged down past a quarter of its height it calls
 * [onScrollDownListener] (the screen closes); released earlier it springs back to [initialY].
 */
open class SwipeDownToCloseConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /** The resting position, taken after the first layout. */
    var initialY: Float = 0f

    @JvmField
    var onScrollDownListener: (() -> Unit)? = null

    private var downRawY = 0f
    private var dragging = false

    init {
        // post runs after the first layout, so y is the laid-out position; until then initialY
        // stays 0.
        post { initialY = y }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawY = ev.rawY
                dragging = false
            }
            // Only downward movement counts, so upward or sideways drags stay with the children.
            MotionEvent.ACTION_MOVE -> if (ev.rawY - downRawY > touchSlop()) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Reached when no child took the touch, so the start point is taken here too.
                downRawY = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // The offset never goes negative: a finger 80 px above its start leaves y at
                // initialY.
                y = initialY + (event.rawY - downRawY).coerceAtLeast(0f)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Example: a height of 800 px gives a 200 px threshold, so a 250 px drag closes.
                if (y - initialY > height / 4f) {
                    onScrollDownListener?.invoke()
                } else {
                    animate().y(initialY).setDuration(200).start()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun touchSlop(): Int = android.view.ViewConfiguration.get(context).scaledTouchSlop
}
