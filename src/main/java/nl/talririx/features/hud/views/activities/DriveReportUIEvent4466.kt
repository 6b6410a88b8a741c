package nl.talririx.features.hud.views.activities

import android.content.Context
import app.ui2.getReportTitle
import nl.talririx.fmcore.data.model.reports.BaseReport

/** The HUD's status line for the shown report. */
class DriveReportUIEvent4466(private val context: Context) {

    /** The report's full title (e.g. "Speed camera ahead"), or an empty text while none is shown. */
    fun getStateForReport(report: BaseReport?): String =
        report?.getReportTitle(context, true) ?: ""
}
