/*
 * Pairs a linear layout root with a single MultiButton; callers read button directly and attach
 * the layout through getRoot().
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class LinearMultiButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MultiButton button;

  public LinearMultiButtonBinding(@NonNull LinearLayout rootView, @NonNull MultiButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
