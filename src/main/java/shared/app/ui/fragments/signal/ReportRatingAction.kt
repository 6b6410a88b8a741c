package shared.app.ui.fragments.signal

import android.content.Context
import android.location.Location
import app.report.RateReportManager
import nl.talririx.fmcore.data.model.reports.BaseReport
import shared.app.core.models.rating.RatingMode

/** Sends the driver's rating of the card's report from where the driver is now. */
class ReportRatingAction(
    private val context: Context,
    private val isValid: Boolean,
    private val mode: RatingMode?,
) : (BaseReport, Location) -> Unit {
    override fun invoke(report: BaseReport, location: Location) {
        RateReportManager.getInstance(context).rateReport(report, isValid, (mode ?: RatingMode.DEFAULT).surface, location)
    }
}
