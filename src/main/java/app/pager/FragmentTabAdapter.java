/*
 * Pager adapter backed by a caller-supplied list of fragments: the page count is the list size and
 * page i is element i. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT limits the resumed state to the page
 * currently shown.
 */
package app.pager;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class FragmentTabAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is stored by reference, not copied; the unchecked cast is needed only because
        // the field type is List<Fragment>.
        this.fragments = (List<Fragment>) fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus 1 throws from List.get.
        return fragments.get(position);
    }
}
