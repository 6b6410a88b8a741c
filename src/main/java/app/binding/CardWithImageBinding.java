package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * rowContent is a nested binding for an included layout, not a View. Reach its views through
 * rowContent itself.
 */
public final class CardWithImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScreenGuidesBinding rowContent;

  public CardWithImageBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout,
      @NonNull ImageView imageView, @NonNull ScreenGuidesBinding rowContent) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.imageView = imageView;
    this.rowContent = rowContent;
  }

  /**
   * Returns this card's root, not the root of rowContent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
