/*
 * Lays out a report's details in code. A vertical, centred column holds a title at 20sp and a
 * subtitle at 16sp. The subtitle is built from the cached last location at construction, so it
 * does not change while the sheet is open.
 */
package dialogs

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import app.location.cache.LocationCache
import app.ui2.getReportSubtitle
import app.ui2.getReportTitle
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.talririx.fmcore.data.model.reports.BaseReport

/** A bottom sheet with a report's title and its subtitle line (delay, distance left ...), opened from the HUD. */
class ReportDetailsDialog(context: Context, @StyleRes theme: Int, report: BaseReport) : BottomSheetDialog(context, theme) {
    init {
        // Converts 16dp to pixels and truncates the result: at density 2.0 that gives 32px, and at
        // 2.625 it gives 42px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(context).apply {
            textSize = 20f
            text = report.getReportTitle(context, true)
        })
        content.addView(TextView(context).apply {
            textSize = 16f
            text = report.getReportSubtitle(context, LocationCache.lastLocation)
        })
        setContentView(content)
    }
}
