/*
 * Binds the fragment_talve_ra_quara_dex layout: a ConstraintLayout root holding a text, a progress
 * bar, a list, a banner image, a pull-to-refresh container, a button and a coordinator, each
 * looked up by id. inflate turns the layout resource into a view tree and passes its root to bind;
 * callers holding an inflated tree call bind directly. bind checks the seven ids in a fixed order
 * and throws NullPointerException with the resource name of the first one it cannot find;
 * otherwise the private constructor stores them. The binding holds references only and adds no
 * behavior to the views.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the fragment_talve_ra_quara_dex layout.
 */
public final class FragmentTalveRaQuaraDexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView descriptionTextView;

  @NonNull
  public final ProgressBar loadingState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NightmodeImageView talveRaBanner;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshLayout;

  @NonNull
  public final MultiButton addTripManuallyButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Private, so a binding always comes with every view already resolved by bind.
   */
  private FragmentTalveRaQuaraDexBinding(@NonNull ConstraintLayout rootView,
      @NonNull NightmodeTextView descriptionTextView, @NonNull ProgressBar loadingState,
      @NonNull RecyclerView recyclerView, @NonNull NightmodeImageView talveRaBanner,
      @NonNull SwipeRefreshLayout swipeToRefreshLayout, @NonNull MultiButton addTripManuallyButton,
      @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.loadingState = loadingState;
    this.recyclerView = recyclerView;
    this.talveRaBanner = talveRaBanner;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.addTripManuallyButton = addTripManuallyButton;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalveRaQuaraDexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalveRaQuaraDexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view joins parent through addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_talve_ra_quara_dex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTalveRaQuaraDexBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a failed lookup it still holds that id for the message.
    int id;
    missingId: {
      // findChildViewById searches each child of rootView and its descendants, so nesting depth
      // does not matter, but rootView itself is never matched.
      id = R.id.descriptionTextView;
      NightmodeTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.loadingState;
      ProgressBar loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.talveRaBanner;
      NightmodeImageView talveRaBanner = ViewBindings.findChildViewById(rootView, id);
      if (talveRaBanner == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshLayout;
      SwipeRefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.addTripManuallyButton;
      MultiButton addTripManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (addTripManuallyButton == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentTalveRaQuaraDexBinding((ConstraintLayout) rootView, descriptionTextView,
          loadingState, recyclerView, talveRaBanner, swipeToRefreshLayout, addTripManuallyButton,
          coordinator);
    }
    // Only reached after a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
