/*
 * Gives typed access to a scrolling form: a night-mode scroll view root, a second scroll view, a
 * constraint layout, two night-mode text inputs with a plain View divider on each side, a label
 * and a MultiButton. The constructor stores the nine references as given, and getRoot returns
 * rootView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeScrollView;

public final class FormScrollBinding implements ViewBinding {
  @NonNull
  public final NightmodeScrollView rootView;

  @NonNull
  public final MultiButton submitButton;

  /**
   * This has the same type as rootView but is passed separately. getRoot returns rootView only, so
   * pick the field that names the scroller you mean.
   */
  @NonNull
  public final NightmodeScrollView secondScrollView;

  @NonNull
  public final NightmodeConstraintLayout formLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final NightmodeEditText firstInput;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final NightmodeEditText secondInput;

  @NonNull
  public final NightmodeTextView labelText;

  /**
   * The two NightmodeEditText arguments share a type, and so do the two View dividers. Swapping
   * firstInput with secondInput, or topDivider with bottomDivider, still compiles but binds the
   * wrong views.
   */
  public FormScrollBinding(@NonNull NightmodeScrollView rootView,
      @NonNull MultiButton submitButton, @NonNull NightmodeScrollView secondScrollView,
      @NonNull NightmodeConstraintLayout formLayout, @NonNull View topDivider,
      @NonNull NightmodeEditText firstInput, @NonNull View bottomDivider,
      @NonNull NightmodeEditText secondInput, @NonNull NightmodeTextView labelText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.secondScrollView = secondScrollView;
    this.formLayout = formLayout;
    this.topDivider = topDivider;
    this.firstInput = firstInput;
    this.bottomDivider = bottomDivider;
    this.secondInput = secondInput;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
