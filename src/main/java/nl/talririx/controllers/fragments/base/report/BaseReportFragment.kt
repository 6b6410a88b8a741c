/*
 * Builds and shows a list of traffic reports in a RecyclerView, with optional ad banners, a
 * placeholder when no report qualifies, a footer, spacers and a header icon taken from the
 * reports. A refresh happens on start and whenever the fragment becomes visible. Each refresh goes
 * through loadReports, which stores the report collection and display limit, runs buildReportItems
 * on a background thread and hands the finished list to reportAdapter on the UI thread. The
 * fragment is retained, so the adapter, the reports and the scroll flag outlive each view, while
 * onViewCreated sets the RecyclerView reference again for each new view.
 */
package nl.talririx.controllers.fragments.base.report

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import androidx.recyclerview.widget.RecyclerView
import app.common.comparators.items.ListItemComparator
import app.car.callbacks.FeatureFlags
import text.Analytics
import ads.AdSettings as AdUtils
import adapter.ListItem
import app.shared.ui.adapters.country.CountryPickerAdapter
import nl.talririx.R
import nl.talririx.controllers.fragments.base.BaseFragment
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.managers.AnimationLinearLayoutManager
import nl.talririx.models.data.configuration.CompactReportConfiguration
import nl.talririx.models.data.reports.ReportListItemsResult
import nl.talririx.models.enums.CompactReportScreens
import nl.talririx.models.listitems.ad.AdBannerListItem
import nl.talririx.models.listitems.reports.CompactReportHeaderDashboardListItem
import nl.talririx.models.listitems.reports.CompactReportListItem
import nl.talririx.models.listitems.simple.SimpleFooterListItem
import nl.talririx.models.listitems.simple.SimpleTextListItem
import nl.talririx.models.listitems.spacer.SpacerListItem
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

open class BaseReportFragment : BaseFragment() {

    open var recyclerView: RecyclerView? = null
    private var menuItem: String = ""
    
    /**
     * Starts true so the list jumps to the top only the first time the fragment becomes visible;
     * setUserVisibleHint clears it after scrolling.
     */
    open var scrollToTopPending: Boolean = true
    /**
     * Read at build time together with userVisibleHint to form the second argument of each
     * AdBannerListItem.
     */
    @JvmField
    var showAds: Boolean = false

    /**
     * Outlives each view because of retainInstance; its activeHolders are released in onDestroy,
     * and it is detached from the view in onDestroyView.
     */
    open val reportAdapter: CountryPickerAdapter = CountryPickerAdapter()

    /**
     * The last collection passed to loadReports; refreshReports rebuilds the list from it.
     */
    open var reports: Collection<BaseReport> = listOf()
    open var pendingReports: Collection<BaseReport> = listOf()

    /**
     * Stored by loadReports and passed back unchanged by refreshReports.
     */
    var displayLimit: Int = FeatureFlags.defaultReportLimit()

    init {
        // Keeps this instance, and with it the adapter and report fields, across configuration
        // changes; only the view is recreated.
        retainInstance = true
    }

    override fun getScreenTitle(): String {
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_page_reports_map, container, false)
    }

    override fun onDestroy() {
        // Releases every holder the adapter still tracks and empties that collection before the
        // fragment itself is destroyed.
        for (holder in reportAdapter.activeHolders) {
            holder.release()
        }
        reportAdapter.activeHolders.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the retained adapter keeps it from holding on to the RecyclerView of the
        // destroyed view.
        recyclerView?.adapter = null
    }

    override fun onStart() {
        super.onStart()
        refreshReports()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        recyclerView = view.findViewById(R.id.recyclerViewFragmentPageReportsMap)

        recyclerView?.also { recyclerView ->
            recyclerView.run {
                // Add layout manager
                layoutManager = AnimationLinearLayoutManager(context)
                setRecycledViewPool(recycledViewPool)
                // Stable ids and animations are set on the adapter before it is attached to the
                // view.
                reportAdapter.setStableIdsEnabled(true)
                reportAdapter.setAnimationsEnabled(true)
                adapter = reportAdapter
                setHasFixedSize(true)
                setItemViewCacheSize(20)
                isDrawingCacheEnabled = true
                drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Each time the page becomes visible, the list is rebuilt from the stored reports; the
        // scroll to top happens only on the first such call.
        if (isVisibleToUser) {
            refreshReports()

            if (scrollToTopPending) {
                scrollToTop()
                scrollToTopPending = false
            }
        }

        // The chosen menu item is tracked only when setMenuItem has given it a non-empty value.
        if (isVisibleToUser && !TextUtils.isEmpty(menuItem)) {
            Analytics.trackEvent(
                "Meldingen Tab - Gekozen Menu",
                StringParam("item",  menuItem)
            )
        }
    }

    fun refreshReports() {
        // Passes forceRefresh as false and reuses the stored reports and limit.
        loadReports(context, reports, displayLimit, false)
    }

    fun scrollToTop() {
        recyclerView?.also { recyclerView ->
            recyclerView.scrollToPosition(0)
        }
    }

    fun setMenuItem(value: String) {
        menuItem = value
    }

    companion object {

        /**
         * Appends to items in this final order: a 20dp spacer and a header when a header report
         * exists, placeholder text if no report qualifies, the sorted report rows with any ad
         * banners, the footer, and a 50dp spacer. Only galbeZo, traffic jam or incident reports
         * become rows.
         */
        @WorkerThread
        @JvmStatic
        fun buildReportItems(context: BaseReportFragment, otherRoads: Collection<BaseReport>, c: Context, items: ArrayList<ListItem>) {

            val resultSetReports: Collection<ReportListItemsResult> = run {
                val reportsOnOtherRoads = mutableListOf<ListItem>()
                // Counts only report rows, never ads, so reportCount alone decides both the ad
                // threshold and the empty placeholder.
                var listPosition = 0

                // Report on other roads
                otherRoads.forEach { report ->
                    val listItem: ListItem? =
                        when {
                            report.isGalbeZo || report.isTrafficJam || report.isIncident -> {
                                CompactReportListItem(
                                    CompactReportConfiguration.createFromReport(
                                        report,
                                        CompactReportScreens.TRAFFIC
                                    ),
                                    report,
                                    true
                                )
                            }
                            else -> null
                        }
                    listItem?.also {
                        reportsOnOtherRoads.add(it)
                        listPosition++
                    }
                }
                // Sorted before the ads go in, so each banner lands at a fixed slot in the list
                // rather than next to a particular report.
                reportsOnOtherRoads.sortWith(ListItemComparator())
                // A single result with an empty favourite list, so the favourite-size terms in the
                // ad positions below are zero.
                listOf(
                    ReportListItemsResult(
                        reportsOnFavoriteRoads = mutableListOf(),
                        reportsOnOtherRoads = reportsOnOtherRoads,
                        reportCount = listPosition
                    )
                )
            }

            // With ads enabled, the first banner goes in at index min(size, 1), and the second at
            // min(size, 5) once the first is in. Example: 7 rows put the first banner at index 1
            // and grow the list to 8, and the traffic banner then goes in at index 5. With no
            // rows, the first banner sits at index 0.
            if (AdUtils.shouldShowAds(c)) {
                val adReport = AdBannerListItem(false, context.userVisibleHint && context.showAds)
                // The second banner appears only when there are at least five report rows.
                val adTraffic = if (resultSetReports.map { it.reportCount }.sum() >= 5) AdBannerListItem(true, context.userVisibleHint && context.showAds) else null
                // Make sure to NOT crash too eagerly
                resultSetReports.map { result ->
                    result.reportsOnOtherRoads.add(minOf(result.reportsOnOtherRoads.size, 1 - result.reportsOnFavoriteRoads.size), adReport)
                    adTraffic?.also {
                        result.reportsOnOtherRoads.add(
                            minOf(
                                result.reportsOnOtherRoads.size,
                                5 - result.reportsOnFavoriteRoads.size
                            ),
                            adTraffic
                        )
                    }
                }
            }

            // No reports info
            if (resultSetReports.map { it.reportCount }.sum() == 0) {

                // Shown when no report qualified; with ads on, the banner still follows it,
                // because the banner sits in the rows list added next.
                val text = c.getString(R.string.report_list_other_roads_placeholder)

                val listItem = SimpleTextListItem(
                    text
                )
                items.add(listItem)
            }

            // Add reports on other roads
            resultSetReports.map {
                items.addAll(it.reportsOnOtherRoads)
            }

            // Add footer
            val disclaimerAllRoads = SimpleFooterListItem(
                c.getString(R.string.report_list_footer)
            )
            // The footer and the spacer after it are added in every case, including when there are
            // no reports.
            items.add(disclaimerAllRoads)

            // Add spacer
            val spacerHeight: Int = app.util.dpToPx(50).toInt()
            items.add(SpacerListItem(spacerHeight))

            // Update header
            otherRoads.firstOrNull { report ->
                if (report.isGalbeZo) report.galbeZo().type != "B" else true
            }?.also { report ->
                // Spacer is needed because we want to scroll the rounded corners to the background
                items.add(0, SpacerListItem(app.util.dpToPx(20).toInt()))
                // The header report is the first report in the unsorted input that is not a
                // galbeZo of type "B", qualifying row or not. The spacer at index 0 shifts
                // everything down, so this header sits at index 1, directly under it.
                items.add(
                    1,
                    CompactReportHeaderDashboardListItem(
                        when {
                            // Incidents other than roadworks get the traffic jam icon; every other
                            // report uses its own large icon.
                            report.isIncident && report.incident().incidentType != IncidentType.ROADWORKS -> R.drawable.ic_traffic_jam_32
                            else -> report.getLargeIcon()
                        }
                    )
                )
            }
        }
    }

    /**
     * Stores the collection and limit on the calling thread, then builds in the background.
     * Nothing is posted when the fragment is detached or context is null. A NullPointerException
     * while building is printed, and whatever items were added before it are still shown.
     */
    fun loadReports(context: Context?, reportList: Collection<BaseReport>, displayLimit: Int, forceRefresh: Boolean) {
        val initialLoad = forceRefresh || (reports.isEmpty() && reportList.isNotEmpty())

        this.reports = reportList
        this.displayLimit = displayLimit

        doAsync {
            val items = ArrayList<ListItem>()

            if (isAdded) {

                context?.also { c ->
                    try {
                        buildReportItems(this@BaseReportFragment, reportList, c, items)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } finally {
                        //Update UI
                        if (isAdded) {
                            // Checked again because the fragment can be detached while the list is
                            // being built.
                            uiThread {
                                reportAdapter.setItems(items)
                            }
                        }
                    }
                }
            }
        }
    }
}
