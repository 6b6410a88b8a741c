/*
 * Wraps a card view root and its blue gradient button, so callers can reach both without repeated
 * view lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.BlueGradientButton;

public final class BlueGradientButtonCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final BlueGradientButton gradientButton;

  public BlueGradientButtonCardBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull BlueGradientButton gradientButton) {
    this.rootView = rootView;
    this.gradientButton = gradientButton;
  }

  /**
   * Hands back the card itself, which is what a host attaches as this item's view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
