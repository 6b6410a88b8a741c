/*
 * Wraps the inflated hud_activity_panels view tree, whose children include several included
 * sub-layouts. bind finds each included root by id and immediately binds it with that sub-layout's
 * own binding class. The result nests HudContentBinding, HudControlsBarBinding, two
 * HudPanelBinding instances and HudReportBannerBinding alongside one plain ImageView. Lookups run
 * in a fixed order, and the first missing id aborts construction with a NullPointerException
 * naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the hud_activity_panels layout.
 */
public final class ActivityHudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HudContentBinding content;

  @NonNull
  public final HudControlsBarBinding controlsBar;

  @NonNull
  public final HudPanelBinding hudPanel;

  /**
   * hudPanel and hudPanelLandscape are separate instances of the same panel binding class, each
   * tied to its own view in this tree.
   */
  @NonNull
  public final HudPanelBinding hudPanelLandscape;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final HudReportBannerBinding reportBanner;

  private ActivityHudBinding(@NonNull ConstraintLayout rootView, @NonNull HudContentBinding content,
      @NonNull HudControlsBarBinding controlsBar, @NonNull HudPanelBinding hudPanel,
      @NonNull HudPanelBinding hudPanelLandscape, @NonNull ImageView imageView,
      @NonNull HudReportBannerBinding reportBanner) {
    this.rootView = rootView;
    this.content = content;
    this.controlsBar = controlsBar;
    this.hudPanel = hudPanel;
    this.hudPanelLandscape = hudPanelLandscape;
    this.imageView = imageView;
    this.reportBanner = reportBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent gives layout parameters only. Attaching then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hud_activity_panels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // Only the included layout's root is located here. Its inner views are resolved by
      // HudContentBinding.bind on that root.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Each nested bind runs right after its lookup, so earlier included layouts are already
      // bound by the time a later id turns out to be missing.
      HudContentBinding content = HudContentBinding.bind(contentView);

      id = R.id.controlsBar;
      View controlsBarView = ViewBindings.findChildViewById(rootView, id);
      if (controlsBarView == null) {
        break missingId;
      }
      HudControlsBarBinding controlsBar = HudControlsBarBinding.bind(controlsBarView);

      id = R.id.hudPanel;
      View hudPanelView = ViewBindings.findChildViewById(rootView, id);
      if (hudPanelView == null) {
        break missingId;
      }
      HudPanelBinding hudPanel = HudPanelBinding.bind(hudPanelView);

      id = R.id.hudPanelLandscape;
      View hudPanelLandscapeView = ViewBindings.findChildViewById(rootView, id);
      if (hudPanelLandscapeView == null) {
        break missingId;
      }
      HudPanelBinding hudPanelLandscape = HudPanelBinding.bind(hudPanelLandscapeView);

      id = R.id.imageView;
      // Unlike the other children, the ImageView is kept as the view itself rather than wrapped in
      // a binding.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.reportBanner;
      View reportBannerView = ViewBindings.findChildViewById(rootView, id);
      if (reportBannerView == null) {
        break missingId;
      }
      HudReportBannerBinding reportBanner = HudReportBannerBinding.bind(reportBannerView);

      // Reached only after all six lookups succeed. The root cast assumes a ConstraintLayout root.
      return new ActivityHudBinding((ConstraintLayout) rootView, content, controlsBar, hudPanel,
          hudPanelLandscape, imageView, reportBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
