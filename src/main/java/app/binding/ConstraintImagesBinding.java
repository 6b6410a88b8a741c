/*
 * Keeps a constraint layout root and two image views, left and right, as final fields set once in
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * Arguments are positional: the first image is stored as leftImage and the second as rightImage,
   * so swapping them swaps the sides.
   */
  public ConstraintImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
