/*
 * Logs an analytics event for a shown device report, then opens the modal sheet, both in one
 * coroutine on the caller's scope.
 */
package app.bottomsheet2

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import app.bottomsheet2.DeviceSettingsReportViewModel.ReportSheetState
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.model.StringParam
import text.Analytics

fun CoroutineScope.showDeviceReport(context: Context, report: ReportSheetState, sheetState: ModalBottomSheetState) {
    launch {
        // The report must be Show; any other state throws here, before anything is logged.
        val shownReport = report as ReportSheetState.Show
        val reportType = context.getString(shownReport.reportType.stringRes, Locale.ENGLISH)
        Analytics.track(context, shownReport.analytic, StringParam("value", reportType))
        sheetState.show()
    }
}
