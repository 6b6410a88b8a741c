/*
 * Dismisses a shown signal. It marks the report as the rating candidate and discards it from
 * notifications. Only when that report is the active speed camera still held in signalData does it
 * clear the camera and empty signalData.
 */
package app.apptop

import nl.talririx.fmx.activities.main.SignalViewModel
import app.notification3.AppNotificationService

class DismissReportAction(val viewModel: SignalViewModel, val signal: SignalViewModel.SignalModel): ()->Unit {
    override  fun invoke() {
        val report = signal.originalReport
        viewModel.setRateReportCandidate(report)

        AppNotificationService.getInstance(viewModel.application).discardReport(report)

        if (report == viewModel.activeSpeedCam) {
            val signalData = viewModel.signalData
            if (signalData.value?.originalReport == viewModel.activeSpeedCam) {
                viewModel.clearSpeedCam()
                signalData.value = null
            }
        }
    }
}
