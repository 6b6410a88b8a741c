package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A binding with no bound children. Only its ConstraintLayout root is reachable.
 */
public final class RootLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
