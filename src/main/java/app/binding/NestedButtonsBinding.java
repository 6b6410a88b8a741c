/*
 * Combines a constraint layout root with two nested objects: a MultiButtonPairBinding for the
 * button pair and a DeviceSettingsEffect stored as footer.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Reach the pair through this field, for example buttonsBlock.firstButton. Its getRoot() is the
   * pair's own layout, not this binding's root.
   */
  @NonNull
  public final MultiButtonPairBinding buttonsBlock;

  @NonNull
  public final DeviceSettingsEffect footer;

  public NestedButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiButtonPairBinding buttonsBlock, @NonNull DeviceSettingsEffect footer) {
    this.rootView = rootView;
    this.buttonsBlock = buttonsBlock;
    this.footer = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
