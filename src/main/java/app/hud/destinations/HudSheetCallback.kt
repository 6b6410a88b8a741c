package app.hud.destinations

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Blocks dragging the HUD sheet closed. Slide progress is ignored.
 */
class HudSheetCallback(
    private val sheetBehavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    // Keeps the sheet expanded as soon as the user starts dragging it
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
