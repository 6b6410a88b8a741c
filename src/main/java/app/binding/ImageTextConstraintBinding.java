/*
 * Exposes an icon and a label text together with the constraint layout that serves as root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelText;

  /**
   * There is no separate root parameter: the fourth argument, contentLayout, becomes rootView and
   * is what getRoot() returns.
   */
  public ImageTextConstraintBinding(@NonNull ImageView icon, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull ConstraintLayout contentLayout) {
    this.rootView = contentLayout;
    this.icon = icon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
