/*
 * Exposes a LinearLayout content container alongside its ConstraintLayout root, so code can add
 * child views to the former and attach the latter.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  public LinearContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout, not contentLayout.
    return rootView;
  }
}
