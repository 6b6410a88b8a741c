/*
 * Waits five seconds, then sets the view model's state flow to false.
 */
package app.report.sheet

import kotlinx.coroutines.delay

internal suspend fun CameraCorrectionDelay(viewModel: ReportBottomSheetViewModel) {
  delay(timeMillis = 5000)
  viewModel.stateFlow.value = false
}
