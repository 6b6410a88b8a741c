/*
 * Holds the reports screen's state. It pairs a read-only Flow of ReportsByRoad lists with mutable
 * flows that holders can set directly, such as list visibility, road info, padding, country and
 * refreshing.
 */
package app.reports.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import app.telbemex.ReportsByRoad
import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle

class ReportsScreenState(
    val reports: Flow<List<ReportsByRoad>>,
    val showReportList: MutableStateFlow<Boolean>,
    val roadInfo: MutableStateFlow<RoadInfoBundle?>,
    val showUsersAheadInfoDialog: MutableStateFlow<Boolean>,
    val bottomPadding: MutableStateFlow<Int>,
    val currentCountry: MutableStateFlow<Int>,
    val isRefreshing: MutableStateFlow<Boolean>,
)
