/*
 * Holds a constraint root with a plain ImageView and a night-mode ImageView, so callers can set
 * iconImage and overlayImage separately.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeImageView;

public final class IconOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final NightmodeImageView overlayImage;

  /**
   * Stores the three views as given; the two image views differ in declared type, so the compiler
   * catches a swap between them.
   */
  public IconOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull NightmodeImageView overlayImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.overlayImage = overlayImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
