/*
 * Holds a night-mode relative root and one NightmodeView, set once by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeView;

public final class OverlayBinding implements ViewBinding {
  @NonNull
  public final NightmodeRelativeLayout rootView;

  @NonNull
  public final NightmodeView overlayView;

  /**
   * Stores both views as given; getRoot returns the relative layout, not overlayView.
   */
  public OverlayBinding(@NonNull NightmodeRelativeLayout rootView,
      @NonNull NightmodeView overlayView) {
    this.rootView = rootView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
