/*
 * Binds the hud_small_speed layout: bind finds three child views by id, and the constructor also
 * stores the root and the current-speed text under extra names. root and view are the same
 * LinearLayout as rootView, and valueText is the same TextView as currentSpeed, so a change made
 * through one name shows through the other. Only three ids are checked, so the aliases add no
 * lookups and no new ways to fail.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the hud_small_speed layout.
 */
public final class HudSmallSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentSpeed;

  @NonNull
  public final TextView maxSpeedView;

  @NonNull
  public final ImageView noLimit;

  /** The names the HUD's dispatch branches read these views by. */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout view;

  @NonNull
  public final TextView valueText;

  private HudSmallSpeedBinding(@NonNull LinearLayout rootView, @NonNull TextView currentSpeed,
      @NonNull TextView maxSpeedView, @NonNull ImageView noLimit) {
    this.rootView = rootView;
    this.currentSpeed = currentSpeed;
    this.maxSpeedView = maxSpeedView;
    this.noLimit = noLimit;
    // Aliases, not copies: root, view and getRoot all give one object.
    this.root = rootView;
    this.view = rootView;
    // valueText and currentSpeed refer to one TextView.
    this.valueText = currentSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudSmallSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudSmallSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hud_small_speed, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudSmallSpeedBinding bind(@NonNull View rootView) {
    int id;
    // The first of currentSpeed, maxSpeedView and noLimit that has no view ends the block, and its
    // id is named in the exception.
    missingId: {
      id = R.id.currentSpeed;
      TextView currentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeed == null) {
        break missingId;
      }

      id = R.id.maxSpeedView;
      TextView maxSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedView == null) {
        break missingId;
      }

      id = R.id.noLimit;
      ImageView noLimit = ViewBindings.findChildViewById(rootView, id);
      if (noLimit == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a LinearLayout.
      return new HudSmallSpeedBinding((LinearLayout) rootView, currentSpeed, maxSpeedView, noLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
