package app.ui.touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.util.DEFAULT_FACTOR
import app.util.setViewAlpha

/**
 * Dims the supplied view (or, if none is given, the touched view) while it is pressed.
 */
class ViewDimTouchListener(private val view: View?) : View.OnTouchListener {
    /**
     * Holds the view's bounds, taken on ACTION_DOWN, so later ACTION_MOVE events can test whether
     * the pointer is still over it.
     */
    private val rects = arrayOfNulls<Rect>(1)
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (null != v) {
            val control = view ?: v
            if (null != event) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Bounds are in parent coordinates, so ACTION_MOVE adds v.left/v.top to
                        // the view-local event x/y to compare in the same frame.
                        rects[0] = Rect(v.left, v.top, v.right, v.bottom)
                        control.setViewAlpha(DEFAULT_FACTOR)
                        // Returning false leaves the event to the view's own handling. Later
                        // events arrive only if that handling accepts the ACTION_DOWN.
                        return false
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                        control.setViewAlpha(1f)
                    MotionEvent.ACTION_MOVE -> {
                        // Assumes an earlier ACTION_DOWN has stored the bounds.
                        val r = rects[0]!!
                        if (!r.contains(v.left + event.x.toInt(), v.top + event.y.toInt())) {
                            // the pointer left the view's bounds, so undo the dimming
                            control.setViewAlpha(1f)
                        }
                        return false
                    }
                }
            }
        }
        return false
    }
}
