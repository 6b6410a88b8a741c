/*
 * Holds the views of a constraint layout with a frame, an icon and two MultiButtons, so callers
 * address each button by its own field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class DualActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final MultiButton firstButton;

  @NonNull
  public final MultiButton secondButton;

  @NonNull
  public final ImageView iconImage;

  /**
   * Both buttons share the MultiButton type, so passing them in swapped order still compiles but
   * wires firstButton and secondButton the other way round.
   */
  public DualActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout firstFrame, @NonNull MultiButton firstButton,
      @NonNull MultiButton secondButton, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.iconImage = iconImage;
  }

  /**
   * Returns the constraint root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
