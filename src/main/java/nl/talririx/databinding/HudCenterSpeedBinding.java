/*
 * Binds the hud_center_speed layout: a LinearLayout root with the current speed text, the
 * speed-limit text and a no-limit image. bind resolves the three by id and throws
 * NullPointerException naming the first absent one; the constructor then stores them and fills
 * four extra names, three for the root and one for the current speed text, so code reading those
 * names reaches the same views. ActivityHudBinding binds this layout through its centerSpeed
 * include.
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
 * View binding for the hud_center_speed layout.
 */
public final class HudCenterSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentCenterSpeed;

  @NonNull
  public final TextView maxCenterSpeedView;

  @NonNull
  public final ImageView noLimitCenter;

  /** The names the HUD's dispatch branches read these views by. */
  @NonNull
  public final LinearLayout root;

  /**
   * Same object as root and getRoot(), so a change made through any of them affects the one
   * layout.
   */
  @NonNull
  public final LinearLayout view;

  @NonNull
  public final LinearLayout hudRoot;

  /**
   * Same TextView as currentCenterSpeed.
   */
  @NonNull
  public final TextView valueText;

  private HudCenterSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentCenterSpeed, @NonNull TextView maxCenterSpeedView,
      @NonNull ImageView noLimitCenter) {
    this.rootView = rootView;
    this.currentCenterSpeed = currentCenterSpeed;
    this.maxCenterSpeedView = maxCenterSpeedView;
    this.noLimitCenter = noLimitCenter;
    this.root = rootView;
    this.view = rootView;
    this.hudRoot = rootView;
    this.valueText = currentCenterSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudCenterSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudCenterSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hud_center_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated hud_center_speed tree; its children are searched, and
   * rootView itself is not matched against the ids.
   */
  @NonNull
  public static HudCenterSpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currentCenterSpeed;
      TextView currentCenterSpeed = ViewBindings.findChildViewById(rootView, id);
      if (currentCenterSpeed == null) {
        break missingId;
      }

      id = R.id.maxCenterSpeedView;
      TextView maxCenterSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (maxCenterSpeedView == null) {
        break missingId;
      }

      id = R.id.noLimitCenter;
      ImageView noLimitCenter = ViewBindings.findChildViewById(rootView, id);
      if (noLimitCenter == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new HudCenterSpeedBinding((LinearLayout) rootView, currentCenterSpeed,
          maxCenterSpeedView, noLimitCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
