/*
 * Holds a constraint root with an inner constraint layout and two image buttons, one field per
 * button.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MenuBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton menuButton;

  /**
   * Root and contentLayout share the ConstraintLayout type, as do the two ImageButtons, so swapped
   * arguments compile but bind the wrong views.
   */
  public MenuBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageButton closeButton,
      @NonNull ImageButton menuButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
