/*
 * Inflates or wraps a hud_panel layout with a ConstraintLayout root and exposes its readyView and
 * speedView children as plain View fields. bind looks each child up by ID inside a labeled block
 * and builds the binding only when every lookup succeeds. Otherwise it leaves the block with the
 * failing ID still held and throws.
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

/**
 * View binding for the hud_panel layout.
 */
public final class HudPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View readyView;

  @NonNull
  public final View speedView;

  private HudPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View readyView,
      @NonNull View speedView) {
    this.rootView = rootView;
    this.readyView = readyView;
    this.speedView = speedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hud_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudPanelBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it names the child that was not
    // found. With both children absent the message names readyView, since it is checked first.
    int id;
    missingId: {
      id = R.id.readyView;
      View readyView = ViewBindings.findChildViewById(rootView, id);
      if (readyView == null) {
        break missingId;
      }

      id = R.id.speedView;
      View speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      return new HudPanelBinding((ConstraintLayout) rootView, readyView, speedView);
    }
    // getResourceName turns the integer ID into its package:type/entry name, for example one
    // ending in id/speedView, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
