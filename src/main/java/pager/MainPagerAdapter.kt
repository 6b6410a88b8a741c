package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import tabs.MainTab

/**
 * The pages of the main screen's pager, in the order they are added. Each tab is a fragment; its
 * id is kept in [tabIds] so that the pager keeps a page's fragment while the tab stays.
 */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val tabs = ArrayList<MainTab>()
    val tabIds = ArrayList<Long>()

    fun addTab(tab: MainTab) {
        tabs.add(tab)
        tabIds.add(System.identityHashCode(tab).toLong())
    }

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position] as Fragment

    override fun getItemId(position: Int): Long = tabIds[position]

    override fun containsItem(itemId: Long): Boolean = tabIds.contains(itemId)
}
