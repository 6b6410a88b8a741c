package support

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import touch.TouchConfig

/**
 * Tells a swipe on an alert apart from a tap: true once per gesture, when the finger has moved
 * more than a few touch slops along the configured direction (up, for the alert at the top of the
 * map; down otherwise) and more than it moved sideways.
 */
class SwipeDetector(context: Context, private val config: TouchConfig = TouchConfig(false)) {

    private val minDistance = ViewConfiguration.get(context).scaledTouchSlop * 3f
    private var downX = 0f
    private var downY = 0f
    private var tracking = false

    fun detect(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                tracking = true
            }
            MotionEvent.ACTION_MOVE -> if (tracking) {
                val dy = event.rawY - downY
                val along = if (config.swipeUp) -dy else dy
                if (along > minDistance && along > Math.abs(event.rawX - downX)) {
                    tracking = false
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> tracking = false
        }
        return false
    }

    fun onTouchEvent(event: MotionEvent): Boolean = detect(event)
}
