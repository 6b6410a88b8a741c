/*
 * Holds a CoordinatorLayout root and the ModularContentView inside it; getRoot returns the
 * coordinator, the view to place on screen.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.ModularContentView;

public final class ModularScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ModularContentView modularContentView;

  /**
   * Both views are stored as passed, root first.
   */
  public ModularScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ModularContentView modularContentView) {
    this.rootView = rootView;
    this.modularContentView = modularContentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
