/*
 * Wraps the inflated fragment_settings_advanced_speedcam_mute layout: two SettingsNormalLayout
 * entries and two RecyclerViews found by id under a NestedScrollView root. inflate loads the
 * layout and hands its root to bind, which looks the four views up in order and throws naming the
 * first missing id. The constructor is public, so an instance may also be built directly from
 * views a caller already holds.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_advanced_speedcam_mute layout.
 */
public final class SettingsAdvancedSpeedcamMuteBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SettingsNormalLayout speedcamMuteTraffic;

  @NonNull
  public final SettingsNormalLayout speedcamMuteTrucks;

  /**
   * Only the view is held; this class sets no adapter or layout manager, and a RecyclerView shows
   * no items until it has both.
   */
  @NonNull
  public final RecyclerView speedcamRecyclerRecentlyPassed;

  @NonNull
  public final RecyclerView speedcamRecyclerViewMuted;

  /**
   * Arguments are positional and come in two same-typed pairs, so swapping traffic and trucks, or
   * the two lists, compiles but binds the wrong view.
   */
  public SettingsAdvancedSpeedcamMuteBinding(@NonNull NestedScrollView rootView,
      @NonNull SettingsNormalLayout speedcamMuteTraffic,
      @NonNull SettingsNormalLayout speedcamMuteTrucks,
      @NonNull RecyclerView speedcamRecyclerRecentlyPassed,
      @NonNull RecyclerView speedcamRecyclerViewMuted) {
    this.rootView = rootView;
    this.speedcamMuteTraffic = speedcamMuteTraffic;
    this.speedcamMuteTrucks = speedcamMuteTrucks;
    this.speedcamRecyclerRecentlyPassed = speedcamRecyclerRecentlyPassed;
    this.speedcamRecyclerViewMuted = speedcamRecyclerViewMuted;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAdvancedSpeedcamMuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAdvancedSpeedcamMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets the parent's layout params,
    // then attaches by hand below if asked; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_advanced_speedcam_mute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAdvancedSpeedcamMuteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; if speedcamRecyclerRecentlyPassed is missing, the break fires
    // there and speedcamRecyclerViewMuted is never looked up.
    missingId: {
      id = R.id.speedcamMuteTraffic;
      SettingsNormalLayout speedcamMuteTraffic = ViewBindings.findChildViewById(rootView, id);
      if (speedcamMuteTraffic == null) {
        break missingId;
      }

      id = R.id.speedcamMuteTrucks;
      SettingsNormalLayout speedcamMuteTrucks = ViewBindings.findChildViewById(rootView, id);
      if (speedcamMuteTrucks == null) {
        break missingId;
      }

      id = R.id.speedcamRecyclerRecentlyPassed;
      RecyclerView speedcamRecyclerRecentlyPassed = ViewBindings.findChildViewById(rootView, id);
      if (speedcamRecyclerRecentlyPassed == null) {
        break missingId;
      }

      id = R.id.speedcamRecyclerViewMuted;
      RecyclerView speedcamRecyclerViewMuted = ViewBindings.findChildViewById(rootView, id);
      if (speedcamRecyclerViewMuted == null) {
        break missingId;
      }

      // Reached only after all four views were found; the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new SettingsAdvancedSpeedcamMuteBinding((NestedScrollView) rootView,
          speedcamMuteTraffic, speedcamMuteTrucks, speedcamRecyclerRecentlyPassed,
          speedcamRecyclerViewMuted);
    }
    // getResourceName turns the failed id into its package:type/name form so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
