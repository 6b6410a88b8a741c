/*
 * Binds the fragment_trip_overview layout, pairing a ConstraintLayout root with a loading
 * ProgressBar and a RecyclerView of trips; inflate builds the tree, and bind checks that both
 * children exist before constructing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the fragment_trip_overview layout.
 */
public final class FragmentTripOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView tripsList;

  /**
   * Private, so instances come only from bind, which ensures both views were found and the root is
   * a ConstraintLayout.
   */
  private FragmentTripOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingIndicator, @NonNull RecyclerView tripsList) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.tripsList = tripsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_trip_overview, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; if the ProgressBar is missing, the block exits at once
    // with id set to R.id.loadingIndicator, and tripsList is never searched for.
    missingId: {
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tripsList;
      RecyclerView tripsList = ViewBindings.findChildViewById(rootView, id);
      if (tripsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTripOverviewBinding((ConstraintLayout) rootView, loadingIndicator, tripsList);
    }
    // Reached only by a break; converts id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
