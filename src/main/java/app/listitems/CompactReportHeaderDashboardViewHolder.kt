package app.listitems

import android.view.ViewGroup
import android.widget.ImageView
import list.ListItemInfo
import nl.talririx.models.listitems.reports.CompactReportHeaderDashboardListItem
import viewholders.BaseViewHolder

/**
 * The head of a report page (CompactReportHeaderDashboardListItem, view type 60): the icon of the
 * page's reports, or its report's large icon when it was made from a report.
 */
class CompactReportHeaderDashboardViewHolder(parent: ViewGroup) : BaseViewHolder<ListItemInfo>(
    ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
) {
    override fun bind(itemInfo: ListItemInfo) {
        val item = itemInfo as CompactReportHeaderDashboardListItem
        (itemView as ImageView).setImageResource(item.report?.getLargeIcon() ?: item.icon)
    }
}
