/*
 * Turns each list of events ahead from the source flow into dashboard rows grouped first by
 * country and then by road. For each upstream list it updates the view model's visibility flag and
 * converts every report event into a Report with road, delay text, progress bar, distance and
 * speed data. It then sorts the reports by alert radius, groups them, orders each road's reports
 * and emits the rows downstream. The view model supplies the application context and the color
 * theme read from loadingLiveDataView, and must be non-null once the first list arrives.
 */
package app.dashboard2

import androidx.compose.ui.graphics.Color
import app.core.RoadNameParser
import app.lambdas.BannerSemanticsLambda
import app.lambdas.ReportAndSessionLambda
import com.google.firebase.perf.FirebasePerformance
import app.telbemex.ReportsByRoad
import app.theme.ColorTheme
import app.ui2.getCauseText
import app.ui2.getReportColor
import app.util.alertRadius
import app.util.cityOf
import app.util.isNotEmpty
import app.util.maxSpeedOf
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.service.lookahead.model.EventAhead
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Report
import nl.talririx.fmx.models.data.report.ReportProgress
import nl.talririx.fmx.models.data.report.Road
import nl.talririx.fmx.models.data.report.RoadType

/**
 * This is a cold flow: each collect subscribes to source again and runs its own mapping pass for
 * every upstream list.
 */
internal class MappedReportsFlow(private val source: Flow<List<EventAhead>>?, private val viewModel: DashboardViewModel?) : Flow<List<ReportsByRoad>> {
    override suspend fun collect(collector: FlowCollector<List<ReportsByRoad>>) {
        source!!.collect(object : FlowCollector<List<EventAhead>> {
            override suspend fun emit(value: List<EventAhead>) {
                // Visibility is taken from the raw event list before it is narrowed to reports.
                viewModel!!.visibleState.value = value.isNotEmpty()
                val reports: List<EventAhead.Report> = with(EventAhead) { value.asReports() }
                // The trace covers mapping, sorting and grouping, and is stopped just before the
                // downstream emit, so the emit itself is not timed.
                val perfTrace: Trace? = FirebasePerformance.startTrace("Reports omzetten voor gebruik in het dashboard")
                val mappedList = ArrayList<Report>(reports.size)
                for (reports: EventAhead.Report in reports) {
                    val country: Country = Country.CountryLookup.fromIndex(reports.report.country)
                    // The road class is null when the report has no road, and the theme passed
                    // here decides the sign colors that the rows later take from the road type.
                    val roadType: RoadType = RoadType.RoadTypeHelper.createRoadType(reports.report.road?.let { RoadNameParser.roadClassOf(it) }, country, viewModel!!.loadingLiveDataView.value as ColorTheme?)
                    // Reports on Other or OtherDash roads are labeled by their city instead of
                    // their road name.
                    val road: Road = Road(
                        if (roadType is RoadType.OtherDash || roadType is RoadType.Other) reports.report.cityOf() else reports.report.road,
                        roadType, "", ""
                    )
                    val progress: Float? = reports.metadata.progress
                    // A missing id becomes an empty string, so several reports without an id share
                    // the same id.
                    val id: String = reports.report.id ?: ""
                    val icon: Int = reports.report.icon
                    val description: String? = reports.report.reportTitleText(viewModel!!.application)
                    // Reports that are not traffic jams keep an empty eta, so their text is just
                    // the title. A null title would print as "null" in the concatenation.
                    var eta: String? = ""
                    if (reports.report is TrafficJam) {
                        // With progress, the delay is scaled by the part still ahead: 20 minutes
                        // at progress 0.25 gives 20 * 0.75 = 15.0, shown as " · 15.0 min" because
                        // the product is floating-point. Without progress, the delay on the active
                        // route is used.
                        val tj: TrafficJam? = reports.report as TrafficJam?
                        eta =
                            if (progress != null) " · " + tj!!.minutesDelay * (1.0f - progress) + " min" else " · " + tj!!.getActualDelayInMinutesOnActiveRoute(viewModel!!.application) + " min"
                    }
                    val timeDescription = description + eta
                    val distance: Int = reports.report.alertRadius()
                    // This repeats the country lookup above, and its result is the key for the
                    // country grouping.
                    val country_code: Country = Country.CountryLookup.fromIndex(reports.report.country)
                    val roadTitle: String? = RoadType.RoadTypeHelper.getDescription(roadType, reports.report, viewModel!!.application)
                    val cause: String? = reports.report.getCauseText(viewModel!!.application, viewModel!!)
                    // Only speed cameras of a red-light type show the red dot.
                    val showRedDot: Boolean = if (reports.report is SpeedCam) (reports.report as SpeedCam).speedCamType.isRedLight else false
                    // A progress bar is only shown when the report has both a progress and a color
                    var reportProgress: ReportProgress? = null
                    if (progress != null) {
                        val color: Color? = reports.report.getReportColor(viewModel!!.loadingLiveDataView.value as ColorTheme?)
                        if (color != null) {
                            reportProgress = ReportProgress(progress, color)
                        }
                    }
                    val distanceToStart: Float = reports.metadata.distanceToStart.toFloat()
                    val maxSpeed: Int = maxSpeedOf(reports.report)
                    // The cast relies on isGalbeZoWithHmp being true only for GalbeZo reports.
                    val hectometer: Float? =
                        if (reports.report.isGalbeZoWithHmp()) (reports.report as GalbeZo).hectometer else null
                    mappedList.add(
                        Report(
                            id, icon, timeDescription, distance, road, country_code, roadTitle, cause, showRedDot,
                            reportProgress, distanceToStart, maxSpeed, hectometer, reports.report
                        )
                    )
                }

                // Sorting by alert radius, not by distance to start, fixes the group order,
                // because groupBy keeps the order in which keys are first seen. For example, radii
                // 500, 200 and 800 in countries A, B and A give group B first, then A.
                val sortedList = mappedList.sortedBy { it.distance }
                val groupedByCountry: Map<Country?, List<Report>> = sortedList.groupBy { it.country }
                val finalList = ArrayList<ReportsByRoad>()
                for (countryreports in groupedByCountry) {
                    // Reports with equal Road values merge into one row, and the rows follow the
                    // radius order of each road's first report.
                    val groupedByRoad: Map<Road, List<Report>> = countryreports.value.groupBy { it.road }
                    val groupedResult = ArrayList<ReportsByRoad>(groupedByRoad.size)
                    for (telbeMex in groupedByRoad) {
                        // compareBy applies the two selectors in turn, the second only breaking
                        // ties of the first, and this replaces the radius order inside each road.
                        val sortedReports = telbeMex.value.sortedWith(
                            compareBy<Report>(BannerSemanticsLambda(5), ReportAndSessionLambda(2))
                        )
                        // The row's name and sign colors all come from the road key.
                        groupedResult.add(
                            ReportsByRoad(
                                telbeMex.key.roadName,
                                telbeMex.key.roadType.roadSignColors.textColor,
                                telbeMex.key.roadType.roadSignColors.backgroundColor,
                                telbeMex.key.roadType.roadSignColors.borderColor,
                                sortedReports
                            )
                        )
                    }
                    finalList.addAll(groupedResult)
                }
                // The non-null assertion ends the mapping with an exception, before anything is
                // emitted, if startTrace returned null.
                perfTrace!!.stop()
                // Exactly one list is emitted for each upstream list, even when it is empty.
                collector.emit(finalList)
            }
        })
    }
}
