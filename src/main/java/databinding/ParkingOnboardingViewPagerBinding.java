/*
 * Provides typed handles for the fragment_parking_view_pager layout: a continue MultiButton, a
 * page indicator and a ViewPager under a NightmodeConstraintLayout root. The holder is made only
 * by bind, which inflate calls after building the tree. bind checks the three children in a fixed
 * order and throws with the id of the first one absent. The class holds views only and sets no
 * pager adapter or indicator link itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.nightmode.NightmodeCirclePageIndicator;

/**
 * View binding for the fragment_parking_view_pager layout.
 */
public final class ParkingOnboardingViewPagerBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final MultiButton continueButton;

  @NonNull
  public final NightmodeCirclePageIndicator pageIndicator;

  @NonNull
  public final ViewPager viewPager;

  public ParkingOnboardingViewPagerBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull MultiButton continueButton, @NonNull NightmodeCirclePageIndicator pageIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingOnboardingViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent here means no layout params from a container; attachToParent is false, so the
    // null parent is never used for adding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingOnboardingViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingOnboardingViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before each lookup, so a failed search leaves id on the view that broke out.
      id = R.id.continueButton;
      MultiButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      NightmodeCirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root cast can still throw
      // ClassCastException.
      return new ParkingOnboardingViewPagerBinding((NightmodeConstraintLayout) rootView,
          continueButton, pageIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
