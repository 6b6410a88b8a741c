package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView2;

public final class PagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final PageIndicatorView2 pageIndicator;

  /**
   * The indicator argument, named view_pageIndicator, is stored in pageIndicator. The constructor
   * only keeps references and does not connect the pager to the indicator.
   */
  public PagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
      @NonNull PageIndicatorView2 view_pageIndicator) {
    this.rootView = rootView;
    this.pager = pager;
    this.pageIndicator = view_pageIndicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
