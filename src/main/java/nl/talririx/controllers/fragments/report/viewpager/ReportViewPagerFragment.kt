package nl.talririx.controllers.fragments.report.viewpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.core.DisplayUtils
import app.eventbus.EventBusSubscription
import app.pager2.TabFragmentAdapter
import app.report.home.ReportHomeEvents
import app.report.home.ReportHomeFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import nl.talririx.R
import nl.talririx.fmcore.models.enums.ReportType
import solvotix.dialog.ClickActionListener

/**
 * The start page of ReportBottomSheetActivity's report flow (report_bottom_sheet_graph): the report types
 * on ReportHomeFragment pages (TabFragmentAdapter: pages 0 and 1, and on phones the third, whose types the
 * tablet lists already hold). A tapped type comes on ReportHomeEvents.reportTypeBus and opens that type's
 * page: the speed-cam and max-speed pages, else the direction page with the type as its "reportType"
 * argument. The close control finishes the activity (ClickActionListener kind 4).
 */
class ReportViewPagerFragment : Fragment() {

    private var reportTypeSubscription: EventBusSubscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_report_viewpager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.reportViewPagerClose).setOnClickListener(ClickActionListener(this, 4))

        val adapter = TabFragmentAdapter(requireActivity())
        adapter.addFragment(ReportHomeFragment(0))
        adapter.addFragment(ReportHomeFragment(1))
        if (!DisplayUtils.isTablet(activity)) {
            adapter.addFragment(ReportHomeFragment(2))
        }
        val pager = view.findViewById<ViewPager2>(R.id.reportViewPager)
        pager.adapter = adapter
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.reportViewPagerTabs), pager) { tab, position ->
            tab.text = adapter.titles[position]
        }.attach()

        reportTypeSubscription = ReportHomeEvents.reportTypeBus.value.subscribe { openReportPage(it) }
    }

    override fun onDestroyView() {
        reportTypeSubscription?.unsubscribe()
        reportTypeSubscription = null
        super.onDestroyView()
    }

    /** Opens the page of the tapped report type. */
    fun openReportPage(reportType: ReportType) {
        if (view == null) return
        val navController = findNavController()
        if (navController.currentDestination?.id != R.id.reportViewPagerFragment) return
        when (reportType) {
            ReportType.SPEED_CAM -> navController.navigate(R.id.action_reportViewPagerFragment_to_reportSpeedcamFragment)
            ReportType.MAX_SPEED -> navController.navigate(R.id.action_reportViewPagerFragment_to_reportMaxSpeedFragment)
            else -> navController.navigate(
                R.id.action_reportViewPagerFragment_to_reportWithDirectionFragment,
                bundleOf("reportType" to reportType)
            )
        }
    }
}
