/*
 * Wraps a constraint layout root and a night-mode edit text. Callers read or set the entered text
 * through editText and attach the layout via getRoot().
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.nightmode.NightmodeEditText;

public final class NightmodeEditTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NightmodeEditText editText;

  public NightmodeEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull NightmodeEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
