/*
 * Holds two MultiButton views under a ConstraintLayout root and returns that root from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class TwoButtonBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiButton firstButton;

  @NonNull
  public final MultiButton secondButton;

  /**
   * Both buttons share a type, so the second and third arguments decide which becomes firstButton
   * and which becomes secondButton.
   */
  public TwoButtonBinding2(@NonNull ConstraintLayout rootView, @NonNull MultiButton firstButton,
      @NonNull MultiButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
