/*
 * Holds two MultiButtons and a separate constraint layout named buttonContainer, alongside the
 * root layout. NestedButtonsBinding keeps an instance of it in buttonsBlock, so its buttons are
 * reached as buttonsBlock.firstButton and buttonsBlock.secondButton.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class MultiButtonPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiButton firstButton;

  @NonNull
  public final MultiButton secondButton;

  @NonNull
  public final ConstraintLayout buttonContainer;

  public MultiButtonPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiButton firstButton, @NonNull MultiButton secondButton,
      @NonNull ConstraintLayout buttonContainer) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
