/*
 * Feeds a ViewPager2 from a list of fragments in the order they were added, so page n shows the
 * n-th added fragment; titles gets a blank entry each time, keeping both lists the same length.
 */
package app.pager2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.report.home.ReportHomeFragment

class TabFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val fragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()

    fun addFragment(fragment: ReportHomeFragment) {
        fragments.add(fragment)
        titles.add("")
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
