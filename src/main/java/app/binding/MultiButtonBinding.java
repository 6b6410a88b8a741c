/*
 * Wraps a single MultiButton with its ConstraintLayout root, so callers reach the button by field
 * and attach the root via getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class MultiButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiButton actionButton;

  /**
   * Stores both views without checks.
   */
  public MultiButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
