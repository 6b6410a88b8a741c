package routeselect

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import nl.talririx.controllers.fragments.route.RouteSelectFragment

/** The route select screen's pages: its current fragments (loading, error or one per route). */
class RouteFragmentAdapter(
    private val routeSelectFragment: RouteSelectFragment,
    fragmentManager: FragmentManager,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = routeSelectFragment.fragments.size

    override fun getItem(position: Int): Fragment = routeSelectFragment.fragments[position]

    /** The pages are replaced as a whole, so every page is made again on a change. */
    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
}
