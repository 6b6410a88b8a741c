/*
 * Shows a dashboard list in a SmileyView, built from reports the user was alerted about plus
 * nearby cached reports, grouped under road headers and topped with fixed users-ahead, VRI and VMS
 * rows. Every rebuild goes through updateDashboardAdapter, which runs on a background thread under
 * a lock on reportFilter. Rebuilds are triggered on view creation, configuration change,
 * pull-to-refresh and each bus250M event. Alerted-report and report-cache updates also trigger
 * them, debounced by 150 ms on mainHandler. Subscriptions are made in onResume and dropped in
 * onStop, and also in onPause unless updates should continue in multi-window mode.
 */
package nl.talririx.controllers.fragments.dashboard

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.comparators.location.DistanceComparator
import app.core.RoadNameParser
import app.location.cache.LocationCache as CurrentLocationProvider
import app.common.data.location.CurrentRoadInfo
import app.common.data.mapping.ReportMapper
import app.common.data.streams.bus.bus250M
import app.common.data.streams.cache.BoundedQueue
import text.Analytics
import app.modules.core.util.ConnectivityUtils
import app.common.filters.reports.StateStore
import app.notification.MultiWindowState
import app.common.helpers.ReportUpdates
import adapter.ListItem
import java.util.Collections
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.controllers.fragments.base.BaseFragment
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.models.data.configuration.CompactReportConfiguration
import nl.talririx.models.enums.CompactReportScreens
import nl.talririx.models.listitems.reports.CompactReportHeaderListItem
import nl.talririx.models.listitems.reports.CompactReportListItem
import nl.talririx.models.listitems.spacer.SpacerListItem
import nl.talririx.models.listitems.userahead.UsersAheadListItem
import nl.talririx.models.listitems.vms.VMSListItem
import nl.talririx.models.listitems.vri.VRIListItem
import nl.talririx.views.SmileyView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import rx.Subscription

class DashboardFragment : BaseFragment() {

    companion object {
        /**
         * Starting value for the road header numbering, and the insert position of the three fixed
         * rows.
         */
        const val INITIAL_INDEX = 0
    }

    /**
     * Replaced from AppNotificationBus on each alert update and read once per rebuild as a
     * snapshot; its non-early-warning reports are rendered first.
     */
    var alertedReports: List<BaseReport> = listOf()

    /**
     * Also the lock that serialises rebuilds, because each rebuild rewrites its ignoredReports and
     * calls prepare on it.
     */
    private val reportFilter = StateStore()
    /**
     * Filled through ReportUpdates.observeReports and queried by location in each rebuild.
     */
    private val  reportCache = BoundedQueue<BaseReport>(4)
    /**
     * Drives the 150 ms debounce: each event removes every pending post on this handler before
     * posting a new rebuild, so a burst of events collapses into one.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        retainInstance = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rebuilds so that layout-dependent parts, such as the wide-layout spacer, follow the new
        // configuration.
        updateDashboardAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Subscriptions are dropped by default. The first pause checks the current activity: on
        // API 24+ in multi-window mode without a wide layout, updates continue, and that outcome
        // is stored in MultiWindowState.inMultiWindow. Later pauses keep updates only when
        // MultiWindowState.multiWindowActive is set on API 24+.
        var shouldSkipUpdate = true

        // Keep receiving updates while the app is visible in multi-window mode
        if (!MultiWindowState.checked) {
            MultiWindowState.checked = true
            val activity = TalririxApplication.currentActivity
            if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode && !ConnectivityUtils.isWideLayout(activity)) {
                shouldSkipUpdate = false
            }
            MultiWindowState.inMultiWindow = !shouldSkipUpdate
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && MultiWindowState.multiWindowActive) {
            shouldSkipUpdate = false
        }

        if (shouldSkipUpdate) {
            subscriptions.clear()
        }
    }

    override fun onResume() {
        super.onResume()

        // Clears first, so repeated resumes, or a pause that kept its subscriptions, never leave
        // duplicate listeners.
        subscriptions.clear()

        var subscription: Subscription = bus250M.subscribe { updateDashboardAdapter() }
        addSubscription(subscription)

        subscription = AppNotificationBus.BusAlertedReports.subscribe {
            // Keeps only the report from each alert; the rebuild is posted, not run, so alerts
            // arriving close together share one rebuild.
            alertedReports = it.map { it.report }
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed({ updateDashboardAdapter() }, 150)
        }
        addSubscription(subscription)

        context?.also {
            // Report changes fill reportCache and then schedule the same debounced rebuild.
            ReportUpdates.observeReports(it, subscriptions, reportCache) {
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed({ updateDashboardAdapter() }, 150)
            }
        }

    }

    override fun onStop() {
        super.onStop()

        // Stops all updates, even those onPause kept for multi-window mode.
        subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val v = view.findViewById<SmileyView>(R.id.smileyView)
        // Starts with an empty list so the view has content before the first background rebuild
        // finishes.
        v?.setItems(ArrayList())

        updateDashboardAdapter()

        (view.findViewById<View>(R.id.pullToRefreshFragmentDashboard) as SwipeRefreshLayout).run {
            // A pull triggers a normal rebuild; the spinner is turned off when that rebuild
            // reaches the UI thread.
            setOnRefreshListener { updateDashboardAdapter() }
            setColorSchemeColors(ContextCompat.getColor(context, R.color.fm_primary_60))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            Analytics.trackScreen(
                "Dashboard"
            )
        }
    }

    /**
     * Appends an optional 24dp spacer, then a header naming the report's smallRoad, or the
     * unknown-road string when that is null; index is the header's running number.
     */
    private fun addRoadHeader(items: ArrayList<ListItem>, report: BaseReport, index: Int, addSpacer: Boolean) {
        if (addSpacer) {
            val spacerHeight: Int = app.util.dpToPx(24).toInt()
            items.add(SpacerListItem(spacerHeight))
        }
        val item = CompactReportHeaderListItem(report.smallRoad ?: getString(R.string.unknown_road), index)
        items.add(item)
    }

    /**
     * Keeps AvgSpeedCheck reports only. With a null or empty roadNumber all of them pass.
     * Otherwise a report passes when its road equals roadNumber or is one of the parts
     * RoadNameParser.splitRoadParts returns for it, and a null road never passes.
     */
    private fun filterAvgSpeedChecks(reports: List<BaseReport>, roadNumber: String?): MutableList<AvgSpeedCheck> {
        val avgReports = mutableListOf<AvgSpeedCheck>()
        reports.forEach { report ->
            // filter average speedtraps
            if (report is AvgSpeedCheck && (TextUtils.isEmpty(roadNumber) || !TextUtils.isEmpty(roadNumber) && report.road?.let { it == roadNumber || RoadNameParser.splitRoadParts(roadNumber)?.contains(it) == true } == true)) {
                avgReports.add(report)
            }
        }
        return avgReports
    }

    private fun updateDashboardAdapter() {

        // Nothing is rebuilt until a last location exists; the fragment must also still be added
        // and visible and have a context.
        CurrentLocationProvider.lastLocation?.also { currentLocation ->

            doAsync {

                context?.takeIf {
                    isAdded && isVisible
                }?.also { context ->
                    synchronized(reportFilter) {

                    // Snapshot of the field, so a bus update during the build does not change the
                    // list mid-way.
                    val alertedReports = this@DashboardFragment.alertedReports

                    val otherReports = ReportMapper.filterReports(reportCache.itemsFor(currentLocation), context, true)

                    val reports = arrayListOf<ListItem>()

                    // The filter gets a copy of the alerted reports and is prepared before accepts
                    // is called on the other reports.
                    reportFilter.ignoredReports = ArrayList(alertedReports)
                    reportFilter.prepare(context)

                    // Spacer is needed because we want to scroll the rounded corners to the background
                    reports.add(SpacerListItem(app.util.dpToPx(16).toInt()))
                    var roadHeaderIndex = INITIAL_INDEX
                    // Early warnings are left out of this section but stay in alertedReports for
                    // the comparison with the first other report.
                    val warnings = alertedReports.filter { it !is EarlyWarningReport }
                    // A header opens each run of consecutive warnings on the same smallRoad, with
                    // a spacer before every header except the first. any() on the resulting list
                    // is true exactly when there was at least one warning.
                    val hasWarnings = warnings.mapIndexed { index, report ->

                        if (index == 0 || !TextUtils.equals(
                                report.smallRoad,
                                warnings[index - 1].smallRoad
                            )) {
                            addRoadHeader(reports, report, roadHeaderIndex++, index != 0)
                        }
                        val item = CompactReportListItem(
                            CompactReportConfiguration.createFromReport(
                                report,
                                CompactReportScreens.DASHBOARD
                            ),
                            report
                        )
                        reports.add(item)
                    }.any()

                    val visibleReports = otherReports.filter {
                        reportFilter.accepts(it)
                    }.toMutableList()
                    val hasReports = visibleReports.isNotEmpty()

                    val roadNumber = CurrentRoadInfo.roadNumber

                    // Speed checks are narrowed only when the road number is known and more than
                    // one is visible. Candidates are the visible checks on this road plus every
                    // alerted check. A single candidate is kept alone; of several, those matching
                    // the current road type are kept. Example: three visible checks, one on this
                    // road and none alerted, leave only that one. If nothing survives, nothing is
                    // removed.
                    if (TextUtils.isEmpty(roadNumber).not()) {
                        val reportsWithoutRoadNumber = filterAvgSpeedChecks(visibleReports, null)
                        val reportsDashboard = filterAvgSpeedChecks(alertedReports, null)
                        val roadNumberReports = filterAvgSpeedChecks(reportsWithoutRoadNumber, roadNumber)
                        roadNumberReports.addAll(reportsDashboard)


                        var filteredReports: MutableList<AvgSpeedCheck> = mutableListOf()
                        if (reportsWithoutRoadNumber.size > 1) {
                            if (roadNumberReports.size == 1) {
                                filteredReports = roadNumberReports
                            } else if (roadNumberReports.size > 1) {
                                val roadType = CurrentRoadInfo.roadType
                                if (!TextUtils.isEmpty(roadType)) {
                                    // check for roadtype
                                    roadNumberReports.forEach {
                                        if (TextUtils.isEmpty(it.roadType) || roadType != it.roadType) {
                                            return@forEach
                                        }
                                        filteredReports.add(it)
                                    }
                                }
                            }
                        }
                        if(filteredReports.isNotEmpty()) {
                            // Removes only AvgSpeedChecks outside the kept set; reports of every
                            // other type stay.
                            visibleReports.removeAll { it is AvgSpeedCheck && !filteredReports.contains(it) }
                        }
                    }
                    // Sorted by distance from the last location, which is read again here rather
                    // than taken from the value captured at the start.
                    Collections.sort(visibleReports, DistanceComparator(CurrentLocationProvider.lastLocation))

                    // Other-road headers continue numbering after the warning headers. Example:
                    // two warning headers leave roadHeaderIndex at 2, so the first other-road
                    // header gets 2.
                    var otherReportsRoadHeaderIndex = if (roadHeaderIndex == INITIAL_INDEX) INITIAL_INDEX else roadHeaderIndex

                    // Reports on other roads
                    visibleReports.mapIndexed { index, report ->
                        if (index == INITIAL_INDEX) {
                            // The first other report is compared with the last alerted report,
                            // early warnings included. The same road adds no header; a different
                            // road adds a header with a spacer; a null road or no alerted reports
                            // adds a header without a spacer. The index advances in all three
                            // cases.
                            val reportsDashboard = alertedReports.lastOrNull()
                            if (reportsDashboard?.smallRoad != null) {
                                if (!TextUtils.equals(
                                        visibleReports[index].smallRoad,
                                        reportsDashboard.smallRoad
                                    )) {
                                    addRoadHeader(
                                        reports,
                                        report,
                                        otherReportsRoadHeaderIndex,
                                        true
                                    )
                                }
                            } else {
                                addRoadHeader(
                                    reports,
                                    report,
                                    otherReportsRoadHeaderIndex,
                                    false
                                )
                            }
                            otherReportsRoadHeaderIndex++
                        } else {
                            // Each later report gets a header, with a spacer, only when its road
                            // differs from that of the previous visible report.
                            if (!TextUtils.equals(
                                    report.smallRoad,
                                    visibleReports[index - 1].smallRoad
                                )) {
                                addRoadHeader(
                                    reports,
                                    report,
                                    otherReportsRoadHeaderIndex++,
                                    true
                                )
                            }
                        }

                        val item = CompactReportListItem(
                            CompactReportConfiguration.createFromReport(
                                report,
                                CompactReportScreens.DASHBOARD
                            ),
                            report
                        )
                        reports.add(item)
                    }

                    // By default we want to show the near by warning items
                    reports.add(INITIAL_INDEX, UsersAheadListItem())
                    reports.add(INITIAL_INDEX + 1, VRIListItem())
                    reports.add(INITIAL_INDEX + 2, VMSListItem())
                    // The trailing inset spacer is added only on wide layouts, and only when there
                    // is at least one warning or visible report.
                    if (hasWarnings || hasReports) {
                        if(ConnectivityUtils.isWideLayout(context)) {
                            reports.add(SpacerListItem(resources.getDimension(R.dimen.dividerInset).toInt()))
                        }
                    }

                    uiThread {

                        // Checked again because the fragment can be detached during the background
                        // build; this step also ends the pull-to-refresh spinner.
                        if(isAdded) {
                            view?.findViewById<SmileyView>(R.id.smileyView)?.setItems(reports)
                            view?.findViewById<SwipeRefreshLayout>(R.id.pullToRefreshFragmentDashboard)?.isRefreshing = false
                        }
                    }
                    }
                }
            }
        }
    }


}
