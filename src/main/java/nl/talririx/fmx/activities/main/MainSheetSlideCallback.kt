/*
 * Bottom sheet callback that keeps the sheet out of the half-expanded state. It collapses the
 * sheet and switches to Overview when a drag that started from expanded passes below half. The two
 * flags record what has happened since the last collapse.
 */
package nl.talririx.fmx.activities.main

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MainSheetSlideCallback(
    private val mainSheet: BottomSheetBehavior<*>,
    private val mainViewModel: MainViewModel,
) : BottomSheetBehavior.BottomSheetCallback() {

    /** Whether [BottomSheetBehavior.BottomSheetCallback.onStateChanged] was called with
     *  [BottomSheetBehavior.STATE_EXPANDED] since the last
     *  [BottomSheetBehavior.STATE_COLLAPSED] */
    private var wasExpanded: Boolean = false

    /**
     * Whether [BottomSheetBehavior.BottomSheetCallback.onStateChanged] was called with
     * [BottomSheetBehavior.STATE_DRAGGING] since the last
     * [BottomSheetBehavior.STATE_COLLAPSED]
     */
    private var wasDragging: Boolean = false

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Example: after EXPANDED and then DRAGGING, an offset of 0.4 forces COLLAPSED, and the
        // COLLAPSED state then resets both flags.
        if (slideOffset < 0.5f && wasExpanded && wasDragging) {
            mainSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            mainViewModel.changeScreenSize(MainViewModel.ScreenSize.Overview)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> wasDragging = true
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                // Each report of the half-expanded state is answered by setting the sheet to
                // collapsed.
                mainSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                wasExpanded = false
                wasDragging = false
            }
            BottomSheetBehavior.STATE_EXPANDED -> wasExpanded = true
        }
    }
}
