/*
 * Hands a fixed list of fragments to a FragmentPagerAdapter as its pages.
 */
package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class FragmentListPagerAdapter(
        fm: FragmentManager,
        val fragments: ArrayList<Fragment>
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragments.size
    /**
     * A position outside the list throws.
     */
    override fun getItem(position: Int ): Fragment = fragments.get(position)
    
}
