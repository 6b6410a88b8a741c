/*
 * Holds a constraint root and a CenteredActionToolbar, set once by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.CenteredActionToolbar;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CenteredActionToolbar toolbar;

  /**
   * Stores both views; getRoot returns the constraint root, so callers needing toolbar methods use
   * the toolbar field.
   */
  public ToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteredActionToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
