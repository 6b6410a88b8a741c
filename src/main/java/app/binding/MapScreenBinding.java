/*
 * Inflates the map screen layout and looks up each child view by id. inflate always hands the new
 * root to bind, which checks the required views in a fixed order and throws on the first one
 * absent, naming it. Three views may be absent and then stay null. The overlay section is wrapped
 * by IconTextBinding, so its views are reached through mapOverlayBinding.
 */
package app.binding;

import nl.talririx.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmx.views.CompassButton;
import nl.talririx.views.nightmode.NightmodeSpeechCommandsButton;
import nl.talririx.views.reportsahead.ReportsAheadView;

import org.maplibre.android.maps.MapView;

public final class MapScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CompassButton compassButton;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * Nullable: bind looks this up without a check, so it is null when the layout has no such view,
   * and callers must test it before use. The two optional texts below follow the same rule.
   */
  @Nullable
  public final LinearLayout optionalPanel;

  @Nullable
  public final TextView optionalSubtitleText;

  @Nullable
  public final TextView optionalTitleText;

  @NonNull
  public final ComposeView topComposeView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ComposeView bottomComposeView;

  @NonNull
  public final ComposeView sheetComposeView;

  @NonNull
  public final ComposeView overlayComposeView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ReportsAheadView reportsAheadView;

  /**
   * A nested binding made by IconTextBinding.bind over the view found at R.id.mapOverlayBinding,
   * not a plain view.
   */
  @NonNull
  public final IconTextBinding mapOverlayBinding;

  @NonNull
  public final NightmodeSpeechCommandsButton speechCommandsButton;

  @NonNull
  public final ComposeView fabComposeView;

  /**
   * Required views come first and the three nullable ones last, an order that differs from the
   * field declarations; swapping two arguments of the same type would still compile.
   */
  public MapScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompassButton compassButton, @NonNull ConstraintLayout mapContainer,
      @NonNull LinearLayout bottomPanel, @NonNull ComposeView topComposeView,
      @NonNull MapView mapView, @NonNull TextView statusText,
      @NonNull ComposeView bottomComposeView, @NonNull ComposeView sheetComposeView,
      @NonNull ComposeView overlayComposeView, @NonNull ConstraintLayout infoLayout,
      @NonNull ReportsAheadView reportsAheadView, @NonNull IconTextBinding mapOverlayBinding,
      @NonNull NightmodeSpeechCommandsButton speechCommandsButton,
      @NonNull ComposeView fabComposeView, @Nullable LinearLayout optionalPanel,
      @Nullable TextView optionalSubtitleText, @Nullable TextView optionalTitleText) {
    this.rootView = rootView;
    this.compassButton = compassButton;
    this.mapContainer = mapContainer;
    this.bottomPanel = bottomPanel;
    this.optionalPanel = optionalPanel;
    this.optionalSubtitleText = optionalSubtitleText;
    this.optionalTitleText = optionalTitleText;
    this.topComposeView = topComposeView;
    this.mapView = mapView;
    this.statusText = statusText;
    this.bottomComposeView = bottomComposeView;
    this.sheetComposeView = sheetComposeView;
    this.overlayComposeView = overlayComposeView;
    this.infoLayout = infoLayout;
    this.reportsAheadView = reportsAheadView;
    this.mapOverlayBinding = mapOverlayBinding;
    this.speechCommandsButton = speechCommandsButton;
    this.fabComposeView = fabComposeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent supplies layout params and nothing is attached.
   */
  @NonNull
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only supplies layout params, and attaching
    // happens just below when asked.
    View root = inflater.inflate(R.layout.map_screen, parent, false);
    // With attachToParent true the root is added to parent before binding, so parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over a view tree already inflated from the map screen layout; rootView must
   * be a ConstraintLayout and every required id must be found below it.
   */
  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left by break it still names the view
    // that was not found.
    int id;
    // A break skips the return and falls through to the exception; reaching the end of the block
    // returns the binding.
    missingId: {
      // Example: if compassButton and mapContainer are found but bottomPanel is not, the third
      // check breaks with id equal to R.id.bottomPanel, and the message names that id.
      id = R.id.compassButton;
      CompassButton compassButton = ViewBindings.findChildViewById(rootView, id);
      if (compassButton == null) {
        break missingId;
      }
      id = R.id.mapContainer;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }
      id = R.id.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      id = R.id.topComposeView;
      ComposeView topComposeView = ViewBindings.findChildViewById(rootView, id);
      if (topComposeView == null) {
        break missingId;
      }
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.bottomComposeView;
      ComposeView bottomComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomComposeView == null) {
        break missingId;
      }
      id = R.id.sheetComposeView;
      ComposeView sheetComposeView = ViewBindings.findChildViewById(rootView, id);
      if (sheetComposeView == null) {
        break missingId;
      }
      id = R.id.overlayComposeView;
      ComposeView overlayComposeView = ViewBindings.findChildViewById(rootView, id);
      if (overlayComposeView == null) {
        break missingId;
      }
      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      id = R.id.reportsAheadView;
      ReportsAheadView reportsAheadView = ViewBindings.findChildViewById(rootView, id);
      if (reportsAheadView == null) {
        break missingId;
      }
      id = R.id.mapOverlayBinding;
      // The overlay is found as a plain View and checked for null before IconTextBinding.bind
      // wraps it.
      View mapOverlayBindingView = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlayBindingView == null) {
        break missingId;
      }
      IconTextBinding mapOverlayBinding = IconTextBinding.bind(mapOverlayBindingView);
      id = R.id.speechCommandsButton;
      NightmodeSpeechCommandsButton speechCommandsButton = ViewBindings.findChildViewById(rootView, id);
      if (speechCommandsButton == null) {
        break missingId;
      }
      id = R.id.fabComposeView;
      ComposeView fabComposeView = ViewBindings.findChildViewById(rootView, id);
      if (fabComposeView == null) {
        break missingId;
      }
      // These last three lookups have no null check, so a missing optional view leaves its
      // argument null instead of throwing; their id assignments never reach the error path.
      id = R.id.optionalPanel;
      LinearLayout optionalPanel = ViewBindings.findChildViewById(rootView, id);
      id = R.id.optionalSubtitleText;
      TextView optionalSubtitleText = ViewBindings.findChildViewById(rootView, id);
      id = R.id.optionalTitleText;
      TextView optionalTitleText = ViewBindings.findChildViewById(rootView, id);
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MapScreenBinding((ConstraintLayout) rootView, compassButton, mapContainer, bottomPanel, topComposeView, mapView, statusText, bottomComposeView, sheetComposeView, overlayComposeView, infoLayout, reportsAheadView, mapOverlayBinding, speechCommandsButton, fabComposeView, optionalPanel, optionalSubtitleText, optionalTitleText);
    }
    // getResourceName turns the numeric id into its full resource name, in the Android form
    // package:type/entry, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view fails here at bind time rather than later, when its field would be
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
