package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.SelectCountryWithEditTextView;
import nl.talririx.views.nightmode.NightmodeScrollView;

/**
 * The root is a scroll view holding the title, the country picker and the submit button. All four
 * references are final and required non-null.
 */
public final class CountryFormBinding implements ViewBinding {
  @NonNull
  public final NightmodeScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SelectCountryWithEditTextView countryPicker;

  @NonNull
  public final MultiButton submitButton;

  public CountryFormBinding(@NonNull NightmodeScrollView rootView, @NonNull TextView titleText,
      @NonNull SelectCountryWithEditTextView countryPicker, @NonNull MultiButton submitButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.countryPicker = countryPicker;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
