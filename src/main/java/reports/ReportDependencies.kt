package reports

import android.content.Context
import app.report.RateReportManager

/** What a report's rating sheet needs: the rating manager and the app context. */
class ReportDependencies(val context: Context, val rateReportManager: RateReportManager) {
    companion object {
        @JvmStatic
        fun from(context: Context) = ReportDependencies(context.applicationContext, RateReportManager.getInstance(context))
    }
}
