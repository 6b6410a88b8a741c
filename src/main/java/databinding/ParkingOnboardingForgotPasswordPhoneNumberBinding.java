/*
 * Binds the fragment_parking_onboarding_forgot_password_phonenumber layout to a MultiButton and a
 * NightmodeFMTextInput. bind looks them up by id in order and wraps them with the root, while
 * inflate just builds the tree and defers to bind. The field names differ from the ids they come
 * from, so renaming an id in the layout means editing the lookup here, not the field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * View binding for the fragment_parking_onboarding_forgot_password_phonenumber layout.
 */
public final class ParkingOnboardingForgotPasswordPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final MultiButton continueButton;

  @NonNull
  public final NightmodeFMTextInput phoneNumberInput;

  public ParkingOnboardingForgotPasswordPhoneNumberBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull MultiButton continueButton, @NonNull NightmodeFMTextInput phoneNumberInput) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.phoneNumberInput = phoneNumberInput;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingOnboardingForgotPasswordPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingOnboardingForgotPasswordPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_onboarding_forgot_password_phonenumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingOnboardingForgotPasswordPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // continueButton is filled from R.id.continueBtn; a layout without that id fails here before
      // the phone field is checked.
      id = R.id.continueBtn;
      MultiButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // phoneNumberInput comes from R.id.phoneNumberEditText; if it is absent, the break leaves id
      // on this value, so the message names phoneNumberEditText.
      id = R.id.phoneNumberEditText;
      NightmodeFMTextInput phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      return new ParkingOnboardingForgotPasswordPhoneNumberBinding((NightmodeConstraintLayout) rootView,
          continueButton, phoneNumberInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
