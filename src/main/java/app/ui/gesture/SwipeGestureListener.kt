/*
 * Sorts fling gestures into four directions by angle and hides the toast view on a downward fling.
 * The method is final and casts this to HudToastState, so only instances of that type work here.
 * It always returns false, so no fling is consumed.
 */
package app.ui.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import app.hud.toast.HudToastState as HudToastGestureListener
import rennorel.SwipeDirection

open class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

    final override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Without a start event there is no direction to compute.
        if (e1 == null) {
            return false
        }

        // Swipe angle in degrees, normalised to 0..360
        val radians = Math.atan2((e1.y - e2.y).toDouble(), (e2.x - e1.x).toDouble()) + Math.PI
        // Adding pi and then 180 degrees makes a full turn, leaving the plain angle with y
        // pointing up. Up gives 90, right 0, down 270 and left 180, e.g. upward: atan2 = pi/2,
        // plus pi is 270 degrees, and (270 + 180) % 360 = 90.
        val degrees = (radians * 180.0 / Math.PI + 180.0) % 360

        val swipePath = if (SwipeDirection.inRange(degrees, 45.0f, 135.0f)) {
            SwipeDirection.up
        } else if (SwipeDirection.inRange(degrees, 0.0f, 45.0f) || SwipeDirection.inRange(degrees, 315.0f, 360.0f)) {
            SwipeDirection.right
        } else if (SwipeDirection.inRange(degrees, 225.0f, 315.0f)) {
            SwipeDirection.down
        } else {
            SwipeDirection.left
        }

        // Throws ClassCastException for any instance that is not a HudToastState.
        val listener = this as HudToastGestureListener
        if (swipePath == SwipeDirection.down) {
            listener.toastView.hide()
        }
        // Returning false leaves the fling unconsumed for other handlers.
        return false
    }
}
