package app.binding;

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

/**
 * Holds direct references to the views of the map screen, so callers avoid repeated id lookups.
 * Every field is final and assigned once in the constructor.
 */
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
   * May be null because this panel can be absent from the inflated layout; the two optional text
   * views below follow the same rule. Check for null before use.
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

  @NonNull
  public final IconTextBinding mapOverlayBinding;

  @NonNull
  public final NightmodeSpeechCommandsButton speechCommandsButton;

  @NonNull
  public final ComposeView fabComposeView;

  /**
   * All required views come first and the three nullable ones come last, so the parameter order
   * differs from the field order. Positional callers must follow the parameters.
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

  /**
   * Returns the outermost ConstraintLayout, the view to attach to a window or parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
