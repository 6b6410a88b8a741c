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
  public final ConstraintLayout rootLayout;

  public SimpleLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
