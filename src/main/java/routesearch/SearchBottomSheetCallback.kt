package routesearch

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nl.talririx.controllers.fragments.route.RouteSearchFragment

/**
 * Follows the search results sheet: whether it may be dragged is decided again on each settled
 * state, and the map frames the results once the sheet is collapsed.
 */
class SearchBottomSheetCallback(
    private val fragment: RouteSearchFragment,
    private val behavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.isDraggable = fragment.shouldExpandSheet()
        }
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.zoomToSearchResults()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
