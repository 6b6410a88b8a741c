/*
 * Binds the compass layout's root ConstraintLayout to its icon and four compass-point labels;
 * inflate creates the layout and bind finds each child by id, failing with a NullPointerException
 * on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the view_fmx_compass layout.
 */
public final class CompassButtonBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView compassIcon;

  @NonNull
  public final TextView east;

  @NonNull
  public final TextView north;

  @NonNull
  public final TextView south;

  @NonNull
  public final TextView west;

  /**
   * Public, so a caller can build the binding from views it already holds, skipping bind's null
   * checks.
   */
  public CompassButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView compassIcon,
      @NonNull TextView east, @NonNull TextView north, @NonNull TextView south,
      @NonNull TextView west) {
    this.rootView = rootView;
    this.compassIcon = compassIcon;
    this.east = east;
    this.north = north;
    this.south = south;
    this.west = west;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompassButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompassButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; when attachToParent is true
    // the view is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_fmx_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompassButtonBinding bind(@NonNull View rootView) {
    // Set before every lookup, so whichever check breaks out leaves id naming that missing view; a
    // null north reports R.id.north even though compassIcon and east were found.
    int id;
    // Control cannot fall off the end of this labelled block, since its last statement returns;
    // only a break reaches the throw below.
    missingId: {
      id = R.id.compassIcon;
      ImageView compassIcon = ViewBindings.findChildViewById(rootView, id);
      if (compassIcon == null) {
        break missingId;
      }

      id = R.id.east;
      TextView east = ViewBindings.findChildViewById(rootView, id);
      if (east == null) {
        break missingId;
      }

      id = R.id.north;
      TextView north = ViewBindings.findChildViewById(rootView, id);
      if (north == null) {
        break missingId;
      }

      id = R.id.south;
      TextView south = ViewBindings.findChildViewById(rootView, id);
      if (south == null) {
        break missingId;
      }

      id = R.id.west;
      TextView west = ViewBindings.findChildViewById(rootView, id);
      if (west == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new CompassButtonBinding((ConstraintLayout) rootView, compassIcon, east, north, south,
          west);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
