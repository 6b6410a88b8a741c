/*
 * Inflates the onboarding pager layout and fills its ViewPager with the slides that
 * OnboardingViewPagerFragment builds. The circle indicator is tied to that pager, and the continue
 * button replaces the parent's fragment container with the end page. The slides are child
 * fragments, so the adapter gets the child fragment manager. The continue step works on the
 * parent's manager, where this page itself lives. Because that transaction is added to the back
 * stack, pressing back from the end page returns to these slides.
 */
package nl.talririx.controllers.fragments.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import internal.app.ui.adapters.onboarding.OnboardingPagerAdapter;
import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.controllers.fragments.onboarding.OnboardingViewPagerFragment;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.nightmode.NightmodeCirclePageIndicator;

/**
 * The walkthrough's first page, which WalkthroughActivity shows: the onboarding's feature slides with a
 * page indicator; "continue" stacks the walkthrough's last page (WalkthroughEndFragment) on top.
 */
public final class WalkthroughFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.onboarding_view_pager_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<BaseFragment> slides = OnboardingViewPagerFragment.createSlides();
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new OnboardingPagerAdapter(getChildFragmentManager(), slides));
        ((NightmodeCirclePageIndicator) view.findViewById(R.id.pageIndicator)).setViewPager(viewPager);
        ((MultiButton) view.findViewById(R.id.continueButton)).setOnClickListener(clicked -> getParentFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, new WalkthroughEndFragment())
                .addToBackStack(null)
                .commit());
    }

    @Override
    public String getScreenTitle() {
        // Returns an empty title rather than null.
        return "";
    }
}
