/*
 * Hosts the onboarding slides in a ViewPager. The slide list depends on the build flavor and
 * settings. A child-fragment adapter feeds the slides to the pager, a page indicator follows the
 * same pager, and SlidePageChangeListener logs each selected page. The continue button leaves the
 * pager by navigation action, whichever slide is showing.
 */
package nl.talririx.controllers.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import shared.core.app.BackgroundSupport;
import app.util.NavControllerKt;
import internal.app.ui.adapters.onboarding.OnboardingPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.nightmode.NightmodeCirclePageIndicator;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingViewPagerFragment extends BaseFragment {
    /**
     * Created in onViewCreated from the slide list and then set on the pager.
     */
    public OnboardingPagerAdapter pagerAdapter;
    /**
     * Rebuilt by createSlides each time the view is created.
     */
    public ArrayList<BaseFragment> slideFragments;
    /**
     * Lazily filled map from view id to view. onDestroyView and clearViewCache empty it.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.onboarding_view_pager_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.slideFragments = createSlides();
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        ArrayList<BaseFragment> arrayList = this.slideFragments;
        if (arrayList == null) {
            // The null check throws an uninitialized-property error naming "fragments" instead of
            // passing null to the adapter.
            Intrinsics.throwUninitializedPropertyAccessException("fragments");
            throw null;
        }
        // The child fragment manager makes the slides children of this fragment, so their
        // lifecycle follows it.
        this.pagerAdapter = new OnboardingPagerAdapter(childFragmentManager, arrayList);
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.viewPager);
        OnboardingPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
            // Each page selection is sent as an analytics event; see SlidePageChangeListener.
            viewPager.addOnPageChangeListener(new SlidePageChangeListener());
            ((NightmodeCirclePageIndicator) findCachedViewById(R.id.pageIndicator)).setViewPager((ViewPager) findCachedViewById(R.id.viewPager));
            ((MultiButton) findCachedViewById(R.id.continueButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    // Continue leaves the pager through a fixed navigation action, on any slide.
                    NavControllerKt.navigateSafely(NavHostFragment.findNavController(OnboardingViewPagerFragment.this), new ActionOnlyNavDirections(2131362018));
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onboardingPagerAdapter");
        throw null;
    }

    /** The onboarding slides for this flavor, as new instances (WalkthroughFragment shows them too). */
    public static ArrayList<BaseFragment> createSlides() {
        // Slides are added in display order, so the order of these checks is the order the pager
        // shows them.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new OnboardingFineFragment());
        fragments.add(new OnboardingTrafficJamFragment());
        // Worked counts: the alternate flavor gives Fine, TrafficJam, TurnByTurn and WeatherAlert,
        // four slides. The other flavor gives Fine, TrafficJam, Navigation, Parking and
        // EmergencyService, five slides, or four when parking is disabled.
        if (!BackgroundSupport.isAlternateFlavor()) {
            fragments.add(new OnboardingNavigationFragment());
        }
        // Parking appears only on the non-alternate flavor and only when parking is enabled.
        if (BackgroundSupport.isParkingEnabled() && !BackgroundSupport.isAlternateFlavor()) {
            fragments.add(new OnboardingParkingFragment());
        }
        if (BackgroundSupport.isAlternateFlavor()) {
            fragments.add(new OnboardingTurnByTurnNavigationFragment());
        }
        if (!BackgroundSupport.isAlternateFlavor()) {
            fragments.add(new OnboardingEmergencyServiceFragment());
        }
        if (BackgroundSupport.isAlternateFlavor()) {
            fragments.add(new OnboardingWeatherAlertFragment());
        }
        return fragments;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    // Looks up a view by id once and caches it until the view is destroyed.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A miss, including a stored null, triggers a fresh findViewById.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View currentView = getView();
            if (currentView == null) {
                // Without a view, null is returned and nothing is cached. Callers in onViewCreated
                // rely on the view already existing.
                return null;
            }
            view = currentView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
