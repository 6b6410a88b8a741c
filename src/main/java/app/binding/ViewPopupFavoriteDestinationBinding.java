/*
 * Binds the favourite-destination popup to its three button containers: inflate creates the
 * layout, and bind looks up favourite, home and work in that order, returning the binding or
 * throwing a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the view_popup_favorite_destination layout.
 */
public final class ViewPopupFavoriteDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a LinearLayout; the lookup in bind throws ClassCastException if this id belongs to a
   * different view type.
   */
  @NonNull
  public final LinearLayout favoriteButton;

  @NonNull
  public final LinearLayout homeButton;

  @NonNull
  public final LinearLayout workButton;

  /**
   * Public; building directly skips bind's checks.
   */
  public ViewPopupFavoriteDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout favoriteButton, @NonNull LinearLayout homeButton,
      @NonNull LinearLayout workButton) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.homeButton = homeButton;
    this.workButton = workButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupFavoriteDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupFavoriteDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps parent's layout params without attaching; the addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_popup_favorite_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupFavoriteDestinationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a missing homeButton reports R.id.homeButton even though
    // favoriteButton was found.
    int id;
    missingId: {
      id = R.id.favoriteButton;
      LinearLayout favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.homeButton;
      LinearLayout homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.workButton;
      LinearLayout workButton = ViewBindings.findChildViewById(rootView, id);
      if (workButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ViewPopupFavoriteDestinationBinding((ConstraintLayout) rootView, favoriteButton,
          homeButton, workButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
