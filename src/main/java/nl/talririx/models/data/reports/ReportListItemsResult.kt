package nl.talririx.models.data.reports

import list.ListItemInfo

/**
 * Reports are split into favorite and other roads; reportCount is stored as given, not derived
 * from the lists.
 */
data class ReportListItemsResult(val reportsOnFavoriteRoads: List<ListItemInfo>, val reportsOnOtherRoads: List<ListItemInfo>, val reportCount: Int)
