package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.SelectCountryWithEditTextView;
import nl.talririx.views.nightmode.NightmodeScrollView;

public final class SubmitFormBinding implements ViewBinding {
  @NonNull
  public final NightmodeScrollView rootView;

  @NonNull
  public final MultiButton submitButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final SelectCountryWithEditTextView countryPicker;

  @NonNull
  public final NightmodeTextView hintText;

  /**
   * innerScroll has the same type as rootView, and getRoot returns the first constructor argument.
   * The two scroll views must therefore be passed in order, since swapping them compiles but
   * attaches the wrong view.
   */
  @NonNull
  public final NightmodeScrollView innerScroll;

  @NonNull
  public final NightmodeConstraintLayout formLayout;

  public SubmitFormBinding(@NonNull NightmodeScrollView rootView,
      @NonNull MultiButton submitButton, @NonNull TextView errorText,
      @NonNull SelectCountryWithEditTextView countryPicker, @NonNull NightmodeTextView hintText,
      @NonNull NightmodeScrollView innerScroll,
      @NonNull NightmodeConstraintLayout formLayout) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.errorText = errorText;
    this.countryPicker = countryPicker;
    this.hintText = hintText;
    this.innerScroll = innerScroll;
    this.formLayout = formLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
