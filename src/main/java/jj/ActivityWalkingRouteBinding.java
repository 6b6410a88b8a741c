/*
 * Gives typed access to the walking-route screen's close control and destination title in the
 * inflated tree. inflate creates the tree, and bind fetches both children and fails at once if
 * either is absent.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the activity_walking_route layout.
 */
public final class ActivityWalkingRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed only as View, so whatever widget carries btnClose in the layout is
   * accepted without a cast.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final NightmodeTextView destinationTitle;

  public ActivityWalkingRouteBinding(@NonNull ConstraintLayout rootView, @NonNull View btnClose,
      @NonNull NightmodeTextView destinationTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.destinationTitle = destinationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkingRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkingRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_walking_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkingRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      // findChildViewById is generic. Its result is assigned to View here and to NightmodeTextView
      // below, with no explicit cast.
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.destinationTitle;
      NightmodeTextView destinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitle == null) {
        break missingId;
      }

      return new ActivityWalkingRouteBinding((ConstraintLayout) rootView, btnClose,
          destinationTitle);
    }
    // This point is reached only through a break, so id holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
