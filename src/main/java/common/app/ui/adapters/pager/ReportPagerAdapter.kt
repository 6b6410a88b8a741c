package common.app.ui.adapters.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import nl.talririx.models.data.reports.ReportViewPagerItem

/**
 * The report overview's tabs: each item's fragment is a page and its title the tab's text. The
 * pages get setUserVisibleHint as they are shown, which the report pages use.
 */
@Suppress("DEPRECATION")
class ReportPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    @JvmField val items: MutableList<ReportViewPagerItem> = ArrayList()

    fun addItem(item: ReportViewPagerItem) {
        items.add(item)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment = items[position].fragment

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
