/*
 * Binds a CompactReportListItem into its inflated row. Each view takes its text or image from the
 * report, and each is shown or hidden by the configuration's flags. The shared road-and-hectometre
 * container shows only when one of its two texts ends up non-empty.
 */
package app.listitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.ReportTitleBinding
import list.ListItemInfo
import nl.talririx.models.listitems.reports.CompactReportListItem
import viewholders.BaseViewHolder

/**
 * One report's row (CompactReportListItem, view types 51 and 53-59) in the view_report_title layout:
 * the report's icon, title, road and (for a speed trap) hectometre, each shown as the item's CompactReportConfiguration says.
 */
class CompactReportViewHolder(
    parent: ViewGroup,
    private val binding: ReportTitleBinding = ReportTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : BaseViewHolder<ListItemInfo>(binding.root) {

    override fun bind(itemInfo: ListItemInfo) {
        val item = itemInfo as CompactReportListItem
        val config = item.config
        val report = item.report
        binding.reportTitleText.visibility = if (config.hasTitle) View.VISIBLE else View.GONE
        binding.reportTitleText.text = report.reportTitleText(itemView.context)
        binding.reportTitleIconContainer.visibility = if (config.hasIcon) View.VISIBLE else View.GONE
        binding.reportTitleIcon.setImageResource(report.icon)
        binding.reportTitleDistanceText.visibility = if (config.hasDistanceInTitle) View.VISIBLE else View.GONE
        // The hectometre needs both the flag and a report that isGalbeZoWithHmp. Otherwise it is
        // empty, which hides its own view and counts as absent for the container below.
        val hmp = if (config.hasHmpInTitle && report.isGalbeZoWithHmp()) report.galbeZo().hectometer.toString() else ""
        binding.reportTitleHmpView.text = hmp
        binding.reportTitleHmpView.visibility = if (hmp.isNotEmpty()) View.VISIBLE else View.GONE
        // With the flag off or no smallRoad, road is empty. The road view's visibility follows
        // only the flag, so with the flag on but no road it stays visible without text.
        val road = if (config.hasRoadInTitle) report.smallRoad.orEmpty() else ""
        binding.reportTitleRoadView.setCountry(report.country)
        binding.reportTitleRoadView.text = road
        binding.reportTitleRoadView.visibility = if (config.hasRoadInTitle) View.VISIBLE else View.GONE
        binding.reportTitleRoadAndHmpContainerLayout.visibility = if (hmp.isNotEmpty() || road.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
