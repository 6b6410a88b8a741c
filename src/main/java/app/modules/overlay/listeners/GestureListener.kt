package app.modules.overlay.listeners

import android.view.GestureDetector
import android.view.MotionEvent

/** The overlay's gestures: it takes each touch-down so that the rest of the gesture reaches the detector. */
class GestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true
}
