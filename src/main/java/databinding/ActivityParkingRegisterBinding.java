/*
 * Wraps the activity_parking_register view tree: a ConstraintLayout root and the ProgressToolbar
 * with id progressToolbarLayout. The constructor is private, so instances come only from bind,
 * called directly or through either inflate overload. Every instance therefore holds a toolbar
 * that was actually found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.ProgressToolbar;

/**
 * View binding for the activity_parking_register layout.
 */
public final class ActivityParkingRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressToolbar progressToolbarLayout;

  private ActivityParkingRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressToolbar progressToolbarLayout) {
    this.rootView = rootView;
    this.progressToolbarLayout = progressToolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkingRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout parameters. A true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_parking_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkingRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressToolbarLayout;
      // id is set first so the error path can name this view if the lookup returns null.
      ProgressToolbar progressToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressToolbarLayout == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityParkingRegisterBinding((ConstraintLayout) rootView, progressToolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
