/*
 * Groups the views of one layout, a linear root holding a MultiButton and two night-mode text
 * views, into final fields so callers reach them directly.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MultiButton button;

  @NonNull
  public final NightmodeTextView firstText;

  @NonNull
  public final NightmodeTextView secondText;

  public ButtonTextBinding(@NonNull LinearLayout rootView, @NonNull MultiButton button,
      @NonNull NightmodeTextView firstText, @NonNull NightmodeTextView secondText) {
    this.rootView = rootView;
    this.button = button;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Returns the linear root given at construction.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
