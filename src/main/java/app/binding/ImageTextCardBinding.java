/*
 * Groups a card's views behind final fields: the root, card and footer ConstraintLayouts, an icon,
 * and two texts. The constructor is the only place they are set, so the caller must locate every
 * view first; getRoot returns the root passed in, as the ViewBinding interface requires.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public ImageTextCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
