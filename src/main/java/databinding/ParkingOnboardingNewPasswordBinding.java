/*
 * Wraps the fragment_parking_onboarding_forgot_password_new_password layout: a continue
 * MultiButton, a hint text, a password input and a ProgressBar under a NightmodeConstraintLayout
 * root. inflate creates the views and hands the root to bind, which finds the four children one
 * after another and builds the holder only if each is present. rootView is public as well as
 * exposed through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * View binding for the fragment_parking_onboarding_forgot_password_new_password layout.
 */
public final class ParkingOnboardingNewPasswordBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final MultiButton continueBtn;

  @NonNull
  public final NightmodeTextView minimalCharactersText;

  @NonNull
  public final NightmodeFMTextInput passwordEditText;

  @NonNull
  public final ProgressBar pwProgressBar;

  public ParkingOnboardingNewPasswordBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull MultiButton continueBtn, @NonNull NightmodeTextView minimalCharactersText,
      @NonNull NightmodeFMTextInput passwordEditText, @NonNull ProgressBar pwProgressBar) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.minimalCharactersText = minimalCharactersText;
    this.passwordEditText = passwordEditText;
    this.pwProgressBar = pwProgressBar;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingOnboardingNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingOnboardingNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still supplies the layout params, and the
    // attach step happens below only on request.
    View root = inflater.inflate(R.layout.fragment_parking_onboarding_forgot_password_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingOnboardingNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the return; the code after the block then reports
    // whichever id was set last.
    missingId: {
      id = R.id.continueBtn;
      MultiButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.minimalCharactersText;
      NightmodeTextView minimalCharactersText = ViewBindings.findChildViewById(rootView, id);
      if (minimalCharactersText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      NightmodeFMTextInput passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // Checked last, so a layout missing both the password input and the ProgressBar reports the
      // password input, since checking stops at the first gap.
      id = R.id.pwProgressBar;
      ProgressBar pwProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pwProgressBar == null) {
        break missingId;
      }

      return new ParkingOnboardingNewPasswordBinding((NightmodeConstraintLayout) rootView,
          continueBtn, minimalCharactersText, passwordEditText, pwProgressBar);
    }
    // getResourceName gives the full resource name of the missing id, which is placed after the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
