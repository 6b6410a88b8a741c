/*
 * Keeps a RoundedView root with two image views and a title text as public final fields; getRoot()
 * returns the RoundedView typed as a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.RoundedView;

public final class RoundedViewBinding implements ViewBinding {
  @NonNull
  public final RoundedView rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView title;

  /**
   * firstImage and secondImage share a type, so only argument position tells them apart.
   */
  public RoundedViewBinding(@NonNull RoundedView rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
