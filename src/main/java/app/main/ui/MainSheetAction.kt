package app.main.ui

import nl.talririx.fmx.activities.main.MainActivity

/**
 * Opens the search sheet for kind 0, otherwise clears the view model's sheet flag.
 */
class MainSheetAction(
    private val activity: MainActivity,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        // Only kind 0 opens the search sheet; every other value, negative included, clears
        // sheetFlag.
        when (kind) {
            0 -> {
                BottomSheetViews.openSearchSheet(activity, activity.mainBottomSheetBehavior)
            }
            else -> {
                activity.mainViewModel.sheetFlag.value = false
            }
        }
    }

}
