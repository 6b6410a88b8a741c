/*
 * Builds the sheet's view in code: a question above yes and no buttons in one padded vertical
 * column. Either button passes its answer to rate, which sends the rating only when a last
 * location is cached and then closes the sheet.
 */
package wrongwaydriver

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.location.cache.LocationCache
import app.report.DisplaySurface
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import reports.ReportDependencies

/**
 * Asks whether the driver saw the wrong-way driver of [report]; the answer rates the report
 * (yes confirms it, no denies it) through the rating manager.
 */
class WrongWayDriverBottomSheet(
    context: Context,
    private val dependencies: ReportDependencies,
    private val report: BaseReport,
) : BottomSheetDialog(context) {

    init {
        // Turns 24 dp into pixels with the screen density; at density 2.0 this gives 48 px on
        // every side.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply { setText(R.string.have_you_seen_wrong_way_driver) })
        root.addView(Button(context).apply {
            setText(R.string.drawer_wrong_way_rate_yes)
            setOnClickListener { rate(true) }
        })
        root.addView(Button(context).apply {
            setText(R.string.drawer_wrong_way_rate_no)
            setOnClickListener { rate(false) }
        })
        setContentView(root)
    }

    private fun rate(seen: Boolean) {
        // With no cached location, no rating is sent and the tap is dropped without notice.
        LocationCache.lastLocation?.let { location ->
            dependencies.rateReportManager.rateReport(report, seen, DisplaySurface.NOTIFICATION, location)
        }
        // Runs whether or not a rating was sent, so either button always closes the sheet.
        dismiss()
    }
}
