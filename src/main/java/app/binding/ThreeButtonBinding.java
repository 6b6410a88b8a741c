/*
 * Holds a night-mode screen's root, two NightmodeTextViews and three MultiButtons, all given to
 * the constructor and kept in final fields. The three buttons share one type, and so do the two
 * texts, so argument order alone decides which field gets which view; passing the buttons in a
 * different order compiles and silently swaps them. getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class ThreeButtonBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView firstText;

  @NonNull
  public final NightmodeTextView secondText;

  @NonNull
  public final MultiButton firstButton;

  @NonNull
  public final MultiButton secondButton;

  @NonNull
  public final MultiButton thirdButton;

  public ThreeButtonBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeTextView firstText, @NonNull NightmodeTextView secondText,
      @NonNull MultiButton firstButton, @NonNull MultiButton secondButton,
      @NonNull MultiButton thirdButton) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
