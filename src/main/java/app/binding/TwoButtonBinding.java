/*
 * Holds a night-mode constraint root, an inner constraint layout and two MultiButtons.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;

public final class TwoButtonBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MultiButton firstButton;

  @NonNull
  public final MultiButton secondButton;

  /**
   * The root is a NightmodeConstraintLayout while contentLayout is a plain ConstraintLayout; the
   * two buttons share a type, so swapping them compiles but exchanges firstButton and
   * secondButton.
   */
  public TwoButtonBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull MultiButton firstButton,
      @NonNull MultiButton secondButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  /**
   * Returns the night-mode root, not contentLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
