package app.main.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import app.listeners.ImproveFmDialog
import improvefm.ImproveFmViewModel

/**
 * Shared click listener whose action depends on [kind]:
 *
 * - [ARGS_FAVORITESHEET]: collapses the favourite-destination bottom sheet of the captured
 *   MainActivity and resets the main view model to its default mode.
 * - otherwise: applies the default decision to the captured [ImproveFmDialog].
 */
class FavoriteSheetClickListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * owner's type must match kind. Any kind other than ARGS_FAVORITESHEET casts owner to
     * ImproveFmDialog and throws if it is not one.
     */
    override fun onClick(v: View) {
        when (kind) {
            ARGS_FAVORITESHEET -> {
                val activity = owner as MainActivity
                val behaviour = activity.favoriteDestinationBottomSheetBehavior
                // The sheet is collapsed before the mode is reset to Default.
                behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                activity.mainViewModel.changeNewState(MainViewModel.Mode.Default)
            }

            else -> {
                val dialog = owner as ImproveFmDialog
                dialog.dismissWithDecision(ImproveFmViewModel.Step.DEFAULT)
            }
        }
    }

    companion object {
        const val ARGS_FAVORITESHEET = 0
    }
}
