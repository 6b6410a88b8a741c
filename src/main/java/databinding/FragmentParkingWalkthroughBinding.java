/*
 * Binds the parking walkthrough layout, a page indicator and a ViewPager under a night-mode
 * relative layout root, to typed fields. Each inflate overload inflates the layout and passes the
 * root to bind. bind looks up both children and throws a NullPointerException naming the first one
 * it cannot find. The constructor is public, so a binding can also be built from views supplied by
 * the caller.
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

import binding.LayoutBinding;
import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.nightmode.NightmodeCirclePageIndicator;

/**
 * View binding for the fragment_parking_walkthrough layout.
 */
public final class FragmentParkingWalkthroughBinding implements ViewBinding, LayoutBinding {
  @NonNull
  private final NightmodeRelativeLayout rootView;

  @NonNull
  public final NightmodeCirclePageIndicator parkingWalkthroughPageIndicator;

  @NonNull
  public final ViewPager parkingWalkthroughViewpager;

  /**
   * Public and unchecked: it stores whatever it is given. The non-null guarantee holds only for
   * instances made by bind.
   */
  public FragmentParkingWalkthroughBinding(@NonNull NightmodeRelativeLayout rootView,
      @NonNull NightmodeCirclePageIndicator parkingWalkthroughPageIndicator,
      @NonNull ViewPager parkingWalkthroughViewpager) {
    this.rootView = rootView;
    this.parkingWalkthroughPageIndicator = parkingWalkthroughPageIndicator;
    this.parkingWalkthroughViewpager = parkingWalkthroughViewpager;
  }

  @Override
  @NonNull
  public NightmodeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params, and bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_parking_walkthrough, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingWalkthroughBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it names the missing view if the block is left
    // early.
    int id;
    missingId: {
      id = R.id.parkingWalkthroughPageIndicator;
      NightmodeCirclePageIndicator parkingWalkthroughPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (parkingWalkthroughPageIndicator == null) {
        break missingId;
      }

      id = R.id.parkingWalkthroughViewpager;
      ViewPager parkingWalkthroughViewpager = ViewBindings.findChildViewById(rootView, id);
      if (parkingWalkthroughViewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NightmodeRelativeLayout.
      return new FragmentParkingWalkthroughBinding((NightmodeRelativeLayout) rootView,
          parkingWalkthroughPageIndicator, parkingWalkthroughViewpager);
    }
    // Example: if the indicator is found but the pager is not, id is
    // R.id.parkingWalkthroughViewpager, and the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
