/*
 * Passes each touch event on the view to hudView's detector and returns the detector's result as
 * whether the touch was consumed.
 */
package app.hud.toast

import android.view.MotionEvent
import android.view.View
import nl.talririx.features.hud.views.custom.HUDToastView

class HudTouchListener(private val hudView: HUDToastView) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = hudView.detector.onTouchEvent(event)
}
