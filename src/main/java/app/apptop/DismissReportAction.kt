package app.apptop

import nl.talririx.fmx.activities.main.SignalViewModel
import app.notification3.AppNotificationService

class DismissReportAction(val viewModel: SignalViewModel, val signal: SignalViewModel.SignalModel): ()->Unit {
    override  fun invoke() {
        val report = signal.originalReport
        viewModel.setRateReportCandidate(report)

        AppNotificationService.getInstance(viewModel.getApplication()).discardReport(report)

        // Speed cam state is cleared only when the shown signal is also the active speed cam,
        // leaving other signals untouched.
        if (report == viewModel.getActiveSpeedCam()) {
            val signalData = viewModel.getSignalData()
            if (signalData.value?.originalReport == viewModel.getActiveSpeedCam()) {
                viewModel.clearSpeedCam()
                signalData.value = null
            }
        }
    }
}
