package app.map2

import kotlinx.coroutines.delay
import nl.talririx.fmx.models.data.report.Report

class ReportSelectCoroutine(private val fragment: MapFragment, private val report: Report?) {

    /**
     * Zooms at once to the picked report (not for a cleared one, null), then after 100 ms zooms in
     * free look to whichever report is selected by then.
     */
    suspend fun run() {
        report?.let { fragment.zoomToReport(it) }
        delay(100)

        fragment.mainViewModel.selectedReport.value?.let { report ->
            fragment.mapController.freeLook()
            fragment.zoomToReport(report)
        }
    }

}
