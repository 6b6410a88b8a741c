/*
 * Shows a paged walkthrough of how parking works, built from a fixed list of page layouts.
 * setBinding inflates the screen and checks its required children, and onViewCreated then reads
 * the binding back through getBinding. It gives the pager an adapter over pageLayouts, sets
 * padding so that neighbouring pages show at the edges, and links the page indicator to the pager.
 * onResume copies getPageTitle into the activity title.
 */
package nl.talririx.controllers.fragments.parking.walkthrough;

import adapters.LayoutPagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import util.DimensionUtils;
import androidx.viewpager.widget.ViewPager;

import base.BaseBindingFragment;

import binding.LayoutBinding;

import com.rd.PageIndicatorView;

import a1.ViewFinder;

import databinding.FragmentParkingWalkthroughBinding;

import kotlin.collections.CollectionsKt;

import java.util.List;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.nightmode.NightmodeCirclePageIndicator;

public final class ParkingWalkthroughFragment extends BaseBindingFragment {

    /**
     * The order of this list is the page order. Its size also sets the pager's offscreen limit, so
     * adding a layout here keeps every page alive without further changes.
     */
    public List<Integer> pageLayouts = CollectionsKt.listOf(new Integer[]{R.layout.fragment_parking_walkthrough_open_parking, R.layout.fragment_parking_walkthrough_start_action, R.layout.fragment_parking_walkthrough_stop_action, R.layout.fragment_parking_walkthrough_transaction_summary});

    @Override
    public final void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            // This is set on every resume, so the title returns after another screen has changed
            // it.
            activity.setTitle(getPageTitle());
        }
    }

    @Override
    public final LayoutBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent is passed only so the root's layout attributes resolve. attachToRoot is false
        // because the fragment attaches the view itself.
        View view = layoutInflater.inflate(R.layout.fragment_parking_walkthrough, viewGroup, false);
        int id = R.id.footer;
        // The footer is only checked for, not kept in the binding. The checks run footer, then
        // indicator, then pager, and id is moved forward before each lookup. If the footer is
        // present but the indicator is missing, the exception names
        // parkingWalkthroughPageIndicator.
        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.footer) != null) {
            // The root is cast without a check, so a layout whose root is a different type fails
            // here with a ClassCastException.
            NightmodeRelativeLayout root = (NightmodeRelativeLayout) view;
            id = R.id.parkingWalkthroughPageIndicator;
            NightmodeCirclePageIndicator pageIndicator = (NightmodeCirclePageIndicator) ViewFinder.findChildViewById(view, R.id.parkingWalkthroughPageIndicator);
            if (pageIndicator != null) {
                id = R.id.parkingWalkthroughViewpager;
                ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(view, R.id.parkingWalkthroughViewpager);
                if (viewPager != null) {
                    return new FragmentParkingWalkthroughBinding(root, pageIndicator, viewPager);
                }
            }
        }
        // Report the first required view that could not be found
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        PageIndicatorView baseBinding;
        ViewPager baseBinding2;
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        LayoutPagerAdapter adapter = new LayoutPagerAdapter(context, this.pageLayouts);
        Context context2 = view.getContext();
        // Each dp value is converted and then cast to int, which drops any fractional pixel: 63.9
        // becomes 63.
        int sidePadding = (int) DimensionUtils.dpToPx(context2, 32);
        Context context3 = view.getContext();
        int bottomPadding = (int) DimensionUtils.dpToPx(context3, 32);
        Context context4 = view.getContext();
        int topPadding = (int) DimensionUtils.dpToPx(context4, 16);
        Context context5 = view.getContext();
        int pageMargin = (int) DimensionUtils.dpToPx(context5, 16);
        FragmentParkingWalkthroughBinding baseBinding3 = (FragmentParkingWalkthroughBinding) getBinding();
        // Without a binding or a pager this setup is skipped, and the pager is left without an
        // adapter.
        if (!(baseBinding3 == null || (baseBinding2 = baseBinding3.parkingWalkthroughViewpager) == null)) {
            baseBinding2.setAdapter(adapter);
            // A ViewPager keeps this many pages on each side of the current one. With four pages,
            // all of them stay created.
            baseBinding2.setOffscreenPageLimit(this.pageLayouts.size());
            // Turning off clipping lets the adjacent pages draw into the side padding, so their
            // edges show on either side of the current page. The page margin keeps them apart.
            baseBinding2.setClipToPadding(false);
            baseBinding2.setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
            baseBinding2.setPageMargin(pageMargin);
        }
        FragmentParkingWalkthroughBinding baseBinding4 = (FragmentParkingWalkthroughBinding) getBinding();
        if (!(baseBinding4 == null || (baseBinding = baseBinding4.parkingWalkthroughPageIndicator) == null)) {
            FragmentParkingWalkthroughBinding baseBinding5 = (FragmentParkingWalkthroughBinding) getBinding();
            // The binding is read again here, and a missing one passes null to setViewPager.
            baseBinding.setViewPager(baseBinding5 != null ? baseBinding5.parkingWalkthroughViewpager : null);
        }
    }

    @Override
    public final String getPageTitle() {
        // Fragment.getString needs the fragment to be attached to a context. It throws
        // IllegalStateException if it is called before attach or after detach.
        String string = getString(R.string.how_does_parking_work);
        return string;
    }
}
