package app.main.ui

import com.google.android.material.bottomsheet.BottomSheetBehavior
import nl.talririx.fmx.activities.main.MainActivity

/**
 * Observes an expand flag: when the main bottom sheet may be controlled, expands it, or returns
 * an expanded sheet to the activity's default state.
 */
class BottomSheetStateObserver(private val activity: MainActivity) {

    fun onStateChanged(expand: Boolean) {
        // A null or false flag counts as not controllable, so nothing changes until the view model
        // allows it.
        if (activity.mainViewModel.canControlMainSheet.value != true) return

        if (expand) {
            val behaviour = activity.mainBottomSheetBehavior
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            val behaviour = activity.mainBottomSheetBehavior
            // Only an expanded sheet is moved back. Collapsed or hidden states are left alone.
            if (behaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                // Return to the activity's default state.
                behaviour.state = activity.getDefaultCollapsedState()
            }
        }
    }
}
