/*
 * Waits 200 ms, draws the trip on the fragment's map, then animates the bottom coordinator into
 * new constraints over 300 ms. When that transition ends, the end listener sets
 * animateBottomSheetDone and triggers the bottom sheet to expand, so expansion only starts after
 * the layout change has finished. Because delay suspends, run must be called from a coroutine.
 */
package app.trip.edit

import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.binding.ToolbarFragmentBinding
import app.transition.TransitionEndListener
import app.util.dpToPxInt
import kotlinx.coroutines.delay
import nl.talririx.features.talvera.main.trips.tripDetail.TalveRaTripDetailFragment

class BottomSheetAnimation(
    private val fragment: TalveRaTripDetailFragment,
    private val binding: ToolbarFragmentBinding
) {
    suspend fun run() {
        delay(200L)

        fragment.mapFragment.drawTrip(0, true)

        val transition = ChangeBounds()
        transition.duration = 300
        transition.interpolator = DecelerateInterpolator()
        transition.addListener(
            TransitionEndListener {
                fragment.animateBottomSheetDone = true
                fragment.triggerBottomSheetExpand()
            }
        )

        with(binding.contentLayout) {
            // beginDelayedTransition has to come before applyTo so that ChangeBounds captures the
            // constraint change and animates it instead of jumping.
            TransitionManager.beginDelayedTransition(this, transition)

            val set = ConstraintSet()
            set.clone(this)
            // The top constraint of coordinatorLayout is removed, then the bottom coordinator is
            // pinned 48 dp below the parent's top and flush with its bottom.
            set.clear(binding.coordinatorLayout.id, ConstraintSet.TOP)
            set.connect(binding.bottomCoordinatorLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 48.dpToPxInt())
            set.connect(binding.bottomCoordinatorLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0.dpToPxInt())
            set.applyTo(this)
        }
    }
}
