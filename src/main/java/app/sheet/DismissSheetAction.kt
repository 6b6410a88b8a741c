/*
 * Resets the view model's warning sheet state to the shared idle instance.
 */
package app.sheet

import nl.talririx.fmx.activities.main.SignalViewModel

fun DismissSheetAction(
    viewModel: SignalViewModel
) {
    viewModel.loadingState.value = WarningSheetState.IdleState.instance
}
