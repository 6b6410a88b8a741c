/*
 * Forwards a Material bottom sheet's settling into the collapsed state to the supplied lambda,
 * whose result is discarded; sliding and every other state change are ignored.
 */
package app.bottomsheet3

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import norsavex.FragmentActionLambda

class CollapsedSheetCallback(private val onCollapsed: () -> Any?) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                onCollapsed.invoke()
            }

            else -> Unit
        }
    }
}
