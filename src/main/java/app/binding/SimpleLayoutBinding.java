package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only a ConstraintLayout root. ButtonPanelBinding uses it as its headerSection.
 */
public final class SimpleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SimpleLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
