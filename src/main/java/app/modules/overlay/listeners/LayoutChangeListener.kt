package app.modules.overlay.listeners

import android.view.View
import nl.talririx.services.standoutwindows.OverlayStandOutWindow

/** A size change of the overlay (another panel or text) keeps the window on screen. */
class LayoutChangeListener(private val window: OverlayStandOutWindow) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            window.clampToScreen()
        }
    }
}
