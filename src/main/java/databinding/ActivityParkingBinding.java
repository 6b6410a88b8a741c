/*
 * Wraps the activity_parking view tree: a NightmodeConstraintLayout root, the
 * FragmentContainerView with id navHostParkingFragment and the CenteredToolbar with id
 * toolbarParking. inflate builds the tree and delegates to bind, which looks up the container
 * first and the toolbar second. The first one missing stops the lookup and is reported by resource
 * name in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.CenteredToolbar;

/**
 * View binding for the activity_parking layout.
 */
public final class ActivityParkingBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostParkingFragment;

  @NonNull
  public final CenteredToolbar toolbarParking;

  /**
   * Public, so a binding can also be assembled from views already in hand, skipping the lookups
   * that bind performs.
   */
  public ActivityParkingBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull FragmentContainerView navHostParkingFragment,
      @NonNull CenteredToolbar toolbarParking) {
    this.rootView = rootView;
    this.navHostParkingFragment = navHostParkingFragment;
    this.toolbarParking = toolbarParking;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the view is added here, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navHostParkingFragment;
      FragmentContainerView navHostParkingFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostParkingFragment == null) {
        break missingId;
      }

      // Reached only when the container was found. If both views are missing, only
      // navHostParkingFragment is named.
      id = R.id.toolbarParking;
      CenteredToolbar toolbarParking = ViewBindings.findChildViewById(rootView, id);
      if (toolbarParking == null) {
        break missingId;
      }

      // The cast assumes the root is a NightmodeConstraintLayout.
      return new ActivityParkingBinding((NightmodeConstraintLayout) rootView,
          navHostParkingFragment, toolbarParking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
