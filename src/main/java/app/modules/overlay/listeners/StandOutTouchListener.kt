package app.modules.overlay.listeners

import android.view.View
import androidx.core.view.GestureDetectorCompat
import nl.talririx.services.standoutwindows.OverlayStandOutWindow

/**
 * The overlay's touch area ([view] of [window]): each event goes to the gesture detector and is
 * left unconsumed, so the window frame drags the overlay and runs its touch handling (onMove).
 */
class StandOutTouchListener(
    private val gestureDetector: GestureDetectorCompat,
    @Suppress("unused") private val view: View,
    @Suppress("unused") private val window: OverlayStandOutWindow,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: android.view.MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return false
    }
}
