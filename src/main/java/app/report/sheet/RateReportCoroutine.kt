package app.report.sheet

import app.ui2.getThanksMessage
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.activities.main.SignalViewModel

/**
 * Sends a rate signal for [report], then switches to the details screen after two seconds.
 * @param report The [BaseReport] to rate.
 */
internal suspend fun ReportBottomSheetViewModel.rateReportCoroutine(
    report: BaseReport,
    isUserReport: Boolean?,
) {
    emitSignal(
        SignalViewModel.RateModel(
            true,
            report,
            report.getThanksMessage(getApplication()),
            isUserReport
        )
    )
    // delay suspends rather than blocks, so if the calling scope is cancelled within these two
    // seconds, setScreen is never reached.
    delay(2.seconds)
    setScreen(ReportBottomSheetViewModel.ReportScreen.DETAILS)
}
