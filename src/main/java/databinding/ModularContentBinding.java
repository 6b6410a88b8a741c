/*
 * Holds the views of either of two layouts in one type, and the constructor used decides which.
 * The settings constructor fills the seven settings fields and sets kind to -1. The route
 * constructor fills the seven route fields and five alias fields, and takes kind from its caller.
 * Every field that belongs to the other layout is null, so a reader must know which constructor
 * built the instance. There is no inflate or bind; callers find the views themselves and pass them
 * in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.SimpleProgressBar;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * A binding built by hand for two layouts: fragment_settings_android_auto (AboutAndroidAutoFragment,
 * six toggle rows in a scroll view) and view_route_suggestion (MelsaVikView, kind 3). The fields of
 * the other layout are null. Readers cast the views they use.
 */
public final class ModularContentBinding implements ViewBinding {
  @NonNull
  public final View root;

  /**
   * -1 marks a settings instance; the route constructor stores whatever its caller passes, with no
   * range check.
   */
  public final int kind;

  @Nullable
  public final View enableAlerts1;

  @Nullable
  public final View enableAlerts2;

  @Nullable
  public final View enableLaneGuidanceJunctionImage;

  @Nullable
  public final View enableMapZoomButtons;

  @Nullable
  public final View enableRatings1;

  @Nullable
  public final View nightmodeScrollView;

  @Nullable
  public final View showAlert;

  @Nullable
  public final View destinationName;

  @Nullable
  public final View duration;

  @Nullable
  public final View progressBar;

  @Nullable
  public final View melsaVikArrow;

  @Nullable
  public final View shimmerBottom;

  @Nullable
  public final View shimmerTop;

  @Nullable
  public final View viaLocations;

  /** MainDrawerActivity's names for the route suggestion views. */
  @Nullable
  public final View routeInfo;

  @Nullable
  public final View routeIcon;

  @Nullable
  public final View routeInfoShimmer;

  @Nullable
  public final View iconShimmer;

  @Nullable
  public final View viaText;

  /** fragment_settings_android_auto: the scroll view is the root and is passed again. */
  public ModularContentBinding(@NonNull NightmodeScrollView root,
      @NonNull SettingsNormalLayout enableAlerts1, @NonNull SettingsNormalLayout enableAlerts2,
      @NonNull SettingsNormalLayout enableLaneGuidanceJunctionImage,
      @NonNull SettingsNormalLayout enableMapZoomButtons,
      @NonNull SettingsNormalLayout enableRatings1, @NonNull NightmodeScrollView nightmodeScrollView,
      @NonNull SettingsNormalLayout showAlert) {
    this.root = root;
    // The fixed -1 lets code holding only the binding tell a settings instance from a route
    // instance, provided no caller passes -1 to the route constructor.
    this.kind = -1;
    this.enableAlerts1 = enableAlerts1;
    this.enableAlerts2 = enableAlerts2;
    this.enableLaneGuidanceJunctionImage = enableLaneGuidanceJunctionImage;
    this.enableMapZoomButtons = enableMapZoomButtons;
    this.enableRatings1 = enableRatings1;
    this.nightmodeScrollView = nightmodeScrollView;
    this.showAlert = showAlert;
    // Java requires every final field to be assigned in each constructor, so the route fields are
    // set to null here; null means this instance has no route views.
    this.destinationName = null;
    this.duration = null;
    this.progressBar = null;
    this.melsaVikArrow = null;
    this.shimmerBottom = null;
    this.shimmerTop = null;
    this.viaLocations = null;
    this.routeInfo = null;
    this.routeIcon = null;
    this.routeInfoShimmer = null;
    this.iconShimmer = null;
    this.viaText = null;
  }

  /** view_route_suggestion. */
  public ModularContentBinding(@NonNull NightmodeConstraintLayout root,
      @NonNull NightmodeTextView destinationName, @NonNull TextView duration,
      @NonNull SimpleProgressBar progressBar, @NonNull ImageView melsaVikArrow,
      @NonNull ShimmerFrameLayout shimmerBottom, @NonNull ShimmerFrameLayout shimmerTop,
      @NonNull NightmodeTextView viaLocations, int kind) {
    this.root = root;
    this.kind = kind;
    // In a route instance the settings fields are null, which is why each of them is marked
    // @Nullable.
    this.enableAlerts1 = null;
    this.enableAlerts2 = null;
    this.enableLaneGuidanceJunctionImage = null;
    this.enableMapZoomButtons = null;
    this.enableRatings1 = null;
    this.nightmodeScrollView = null;
    this.showAlert = null;
    this.destinationName = destinationName;
    this.duration = duration;
    this.progressBar = progressBar;
    this.melsaVikArrow = melsaVikArrow;
    this.shimmerBottom = shimmerBottom;
    this.shimmerTop = shimmerTop;
    this.viaLocations = viaLocations;
    // The alias fields expose five of the route views under a second set of names. routeInfo is
    // duration, routeIcon is melsaVikArrow, routeInfoShimmer is shimmerBottom, iconShimmer is
    // shimmerTop and viaText is viaLocations; destinationName and progressBar have no alias.
    this.routeInfo = duration;
    this.routeIcon = melsaVikArrow;
    this.routeInfoShimmer = shimmerBottom;
    this.iconShimmer = shimmerTop;
    this.viaText = viaLocations;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
