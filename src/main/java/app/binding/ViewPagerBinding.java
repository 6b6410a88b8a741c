/*
 * Groups a night-mode constraint layout root with a ViewPager, a night-mode circle page indicator
 * and a MultiButton, so these views are reachable from one object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.nightmode.NightmodeCirclePageIndicator;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final MultiButton button;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final NightmodeCirclePageIndicator pageIndicator;

  /**
   * Arguments map one-to-one to fields in declaration order. Each is stored as given, with no
   * lookup or null check, and getRoot() returns the first.
   */
  public ViewPagerBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull MultiButton button, @NonNull ViewPager pager,
      @NonNull NightmodeCirclePageIndicator pageIndicator) {
    this.rootView = rootView;
    this.button = button;
    this.pager = pager;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
