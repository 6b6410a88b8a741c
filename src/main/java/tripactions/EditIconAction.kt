package tripactions

import quaradex.QuaraDexFragment
import quaradex.TripDetailViewModel

/**
 * The trip list's edit icon (kind 2, the one the selection callback sets): starts selecting trips,
 * as a trip marked for removal does (the list's mode; the screen shows the selection menu).
 */
class EditIconAction(private val fragment: QuaraDexFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.overviewViewModel.mode.value = TripDetailViewModel.Mode.SELECTING
    }
}
