package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeSpinner;

/**
 * The class is not declared final, so it can be subclassed, but getRoot is final and cannot be
 * overridden.
 */
public class EditFormBinding implements ViewBinding {
  @NonNull
  public final NightmodeLinearLayout rootView;

  @NonNull
  public final MultiButton saveButton;

  @NonNull
  public final NightmodeSpinner firstSpinner;

  @NonNull
  public final NightmodeSpinner secondSpinner;

  @NonNull
  public final NightmodeEditText firstInput;

  @NonNull
  public final NightmodeEditText secondInput;

  @NonNull
  public final NightmodeEditText thirdInput;

  @NonNull
  public final NightmodeEditText fourthInput;

  /**
   * Arguments map to fields by position, and the last one, fourth_value, is stored as fourthInput.
   * The two spinners share a type, as do the four inputs, so a swapped argument compiles but binds
   * the wrong field.
   */
  public EditFormBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull MultiButton saveButton, @NonNull NightmodeSpinner firstSpinner,
      @NonNull NightmodeSpinner secondSpinner, @NonNull NightmodeEditText firstInput,
      @NonNull NightmodeEditText secondInput, @NonNull NightmodeEditText thirdInput,
      @NonNull NightmodeEditText fourth_value) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourth_value;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
