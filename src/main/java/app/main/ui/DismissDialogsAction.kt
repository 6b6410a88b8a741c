package app.main.ui

import nl.talririx.fmx.activities.main.MainActivity

/** Closes the dialogs and sheets the main screen shows (attribution, exit, destination reached), e.g. once the HUD starts over it. */
class DismissDialogsAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.mainViewModel.showAttribution.value = false
        activity.mainViewModel.showExitDialog.value = false
        activity.mainViewModel.showDestinationReachedDialog.value = false
    }
}
