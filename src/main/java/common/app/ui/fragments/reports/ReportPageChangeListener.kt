package common.app.ui.fragments.reports

import androidx.viewpager.widget.ViewPager
import nl.talririx.controllers.fragments.dashboard.ReportsOverviewFragment

/** Pull-to-refresh comes back on once a swipe between the report tabs has settled. */
class ReportPageChangeListener(private val fragment: ReportsOverviewFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) fragment.enableRefresh()
    }
}
