package nl.talririx.fmx.activities.main

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay

class BottomSheetCollapser(private val activity: MainActivity) : suspend () -> Unit {
    override suspend fun invoke() {
            // Collapses first, then expands 50 ms later through both setSheetState and the
            // behaviour directly.
            activity.mainBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            delay(50)
            activity.setSheetState(BottomSheetBehavior.STATE_EXPANDED)
            activity.mainBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
