/*
 * Wraps a single constraint root with no child references, so the root, via rootView or getRoot,
 * is all it exposes.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootOnlyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
