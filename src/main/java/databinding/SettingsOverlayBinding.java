/*
 * Binds fragment_settings_overlay: a scroll-view root, one setting row named showOverlay, and an
 * included sub-layout that is wrapped in its own OverlayViewBinding instead of being exposed as a
 * plain view. bind finds the included view, hands it to the nested bind, then looks up
 * showOverlay, and builds the binding only when both steps succeed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_overlay layout.
 */
public final class SettingsOverlayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final OverlayViewBinding overlayView;

  @NonNull
  public final SettingsNormalLayout showOverlay;

  public SettingsOverlayBinding(@NonNull ScrollView rootView,
      @NonNull OverlayViewBinding overlayView, @NonNull SettingsNormalLayout showOverlay) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.showOverlay = showOverlay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlayView;
      // The include is fetched as a plain View and only its presence is checked here; its own
      // children are resolved by the nested bind.
      View overlayViewView = ViewBindings.findChildViewById(rootView, id);
      if (overlayViewView == null) {
        break missingId;
      }
      // Runs before showOverlay is looked up, so an exception thrown from the nested bind
      // propagates ahead of any showOverlay check.
      OverlayViewBinding overlayView = OverlayViewBinding.bind(overlayViewView);

      id = R.id.showOverlay;
      SettingsNormalLayout showOverlay = ViewBindings.findChildViewById(rootView, id);
      if (showOverlay == null) {
        break missingId;
      }

      return new SettingsOverlayBinding((ScrollView) rootView, overlayView, showOverlay);
    }
    // Covers only the two lookups in this method, so the message names overlayView or showOverlay,
    // never an id inside the nested layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
