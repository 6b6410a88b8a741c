/*
 * Posts a rating prompt for the report to rateModelData, waits twenty seconds, then clears it, so
 * the prompt expires by itself.
 */
package nl.talririx.fmx.activities.main

import nl.talririx.fmcore.data.model.reports.BaseReport
import app.ui2.getConfirmQuestion

suspend fun reportRating(self: SignalViewModel, report: BaseReport) {
    self.rateModelData.postValue(SignalViewModel.RateModel(false, report, report.getConfirmQuestion(self.application), null))
    kotlinx.coroutines.delay(20_000)  // Na 20 seconden, post een null in de valuedata.
    self.rateModelData.postValue(null)
}
