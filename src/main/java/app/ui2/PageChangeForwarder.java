/*
 * Forwards every ViewPager2 page callback, with its arguments unchanged, to a PageIndicatorView.
 * The indicator then follows scrolling, scroll-state changes and page selection of the pager this
 * callback is registered on.
 */
package app.ui2;

import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;

public final class PageChangeForwarder extends ViewPager2.OnPageChangeCallback {
   public final PageIndicatorView indicator;

   public PageChangeForwarder(PageIndicatorView indicator) {
      this.indicator = indicator;
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
      this.indicator.onPageScrollStateChanged(state);
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
      this.indicator.onPageScrolled(position, positionOffset, positionOffsetPx);
   }

   @Override
   public final void onPageSelected(int position) {
      this.indicator.onPageSelected(position);
   }
}
