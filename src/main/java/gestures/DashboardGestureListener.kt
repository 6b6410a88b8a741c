package gestures

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Gesture listener of the main screen's alert card (DashboardSignalView feeds it every touch; the
 * swipe that dismisses a card is the view's own touch filter). [claimTouches] says whether the
 * detector claims a touch from its first down event; the main screen passes false.
 */
class DashboardGestureListener(private val claimTouches: Boolean) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = claimTouches
}
