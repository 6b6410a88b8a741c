package app.common.comparators.items

import adapter.ListItem
import nl.talririx.models.listitems.reports.CompactReportListItem
import roads.RoadNames

/**
 * Orders report rows by their report's road, as report.ordering.RoadNameComparator orders reports.
 * Rows without a report keep their relative order.
 */
class ListItemComparator : Comparator<ListItem> {
    override fun compare(o1: ListItem, o2: ListItem): Int =
        RoadNames.compareNames((o1 as? CompactReportListItem)?.report?.road, (o2 as? CompactReportListItem)?.report?.road)
}
