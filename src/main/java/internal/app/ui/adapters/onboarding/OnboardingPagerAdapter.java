package internal.app.ui.adapters.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The onboarding slides in their pager, one fragment per page in the order given; only the page
 * shown is resumed.
 */
public final class OnboardingPagerAdapter extends FragmentPagerAdapter {
    public final List<? extends Fragment> slides;

    public OnboardingPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> slides) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.slides = slides;
    }

    @Override
    public Fragment getItem(int position) {
        return slides.get(position);
    }

    @Override
    public int getCount() {
        return slides.size();
    }
}
