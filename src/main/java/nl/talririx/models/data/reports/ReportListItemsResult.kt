/*
 * Groups report list items into favourite-road and other-road lists with a count.
 */
package nl.talririx.models.data.reports

import adapter.ListItem

data class ReportListItemsResult(val reportsOnFavoriteRoads: MutableList<ListItem>, val reportsOnOtherRoads: MutableList<ListItem>, val reportCount: Int)
