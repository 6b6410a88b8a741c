/*
 * Holds references to a night-mode constraint root, two MultiButtons and two night-mode text
 * views, set once by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class DualSettingBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final MultiButton firstButton;

  @NonNull
  public final MultiButton secondButton;

  @NonNull
  public final NightmodeTextView firstText;

  @NonNull
  public final NightmodeTextView secondText;

  /**
   * Unlike the field order and every other binding class here, the root is the third argument,
   * after both buttons; callers must pass firstButton, secondButton, rootView, firstText,
   * secondText in that order or the wrong view is stored.
   */
  public DualSettingBinding(@NonNull MultiButton firstButton, @NonNull MultiButton secondButton,
      @NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeTextView firstText, @NonNull NightmodeTextView secondText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
