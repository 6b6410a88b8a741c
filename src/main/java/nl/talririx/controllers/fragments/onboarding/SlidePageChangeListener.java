/*
 * Sends an analytics event for each page the onboarding pager selects and ignores scroll events.
 */
package nl.talririx.controllers.fragments.onboarding;

import androidx.viewpager.widget.ViewPager;

import text.Analytics;

import nl.talririx.fmcore.data.model.StringParam;

public final class SlidePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based and sent as text, so selecting the third slide logs "2".
        Analytics.trackEvent("onboarding - view - slides", new StringParam("slide", String.valueOf(position)));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
