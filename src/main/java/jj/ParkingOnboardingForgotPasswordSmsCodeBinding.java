/*
 * Wraps the inflated fragment_parking_onboarding_forgot_password_sms_code layout and holds six
 * child views found by id: three NightmodeTextViews, a MultiButton, a NightmodeFMTextInput and a
 * FrameLayout. Callers use inflate to load the layout, or bind on a view already inflated; both
 * end in bind, which checks every id in order and throws naming the first one missing. The
 * constructor is public, so code can also build an instance directly, which skips the lookups and
 * leaves the non-null fields up to the caller.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
 * View binding for the fragment_parking_onboarding_forgot_password_sms_code layout.
 */
public final class ParkingOnboardingForgotPasswordSmsCodeBinding implements ViewBinding {
  /**
   * getRoot returns this as NightmodeConstraintLayout, so callers get that type without casting.
   */
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView codeError;

  @NonNull
  public final NightmodeTextView codeSentText;

  @NonNull
  public final MultiButton continueBtnVerification;

  @NonNull
  public final NightmodeTextView sendnewCode;

  @NonNull
  public final NightmodeFMTextInput verificationEditText;

  @NonNull
  public final FrameLayout verificationTextContainer;

  /**
   * Takes every view in field order. Three arguments share NightmodeTextView, so swapping
   * codeError, codeSentText and sendnewCode would compile and mislabel them.
   */
  public ParkingOnboardingForgotPasswordSmsCodeBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeTextView codeError, @NonNull NightmodeTextView codeSentText,
      @NonNull MultiButton continueBtnVerification, @NonNull NightmodeTextView sendnewCode,
      @NonNull NightmodeFMTextInput verificationEditText,
      @NonNull FrameLayout verificationTextContainer) {
    this.rootView = rootView;
    this.codeError = codeError;
    this.codeSentText = codeSentText;
    this.continueBtnVerification = continueBtnVerification;
    this.sendnewCode = sendnewCode;
    this.verificationEditText = verificationEditText;
    this.verificationTextContainer = verificationTextContainer;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingOnboardingForgotPasswordSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingOnboardingForgotPasswordSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching it, so the root still gets the parent's layout
    // params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_parking_onboarding_forgot_password_sms_code, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingOnboardingForgotPasswordSmsCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. With codeError and
    // codeSentText found but continueBtnVerification absent, the message names
    // continueBtnVerification, and sendnewCode and the rest are never looked up.
    missingId: {
      id = R.id.codeError;
      NightmodeTextView codeError = ViewBindings.findChildViewById(rootView, id);
      if (codeError == null) {
        break missingId;
      }

      id = R.id.codeSentText;
      NightmodeTextView codeSentText = ViewBindings.findChildViewById(rootView, id);
      if (codeSentText == null) {
        break missingId;
      }

      id = R.id.continueBtnVerification;
      MultiButton continueBtnVerification = ViewBindings.findChildViewById(rootView, id);
      if (continueBtnVerification == null) {
        break missingId;
      }

      id = R.id.sendnewCode;
      NightmodeTextView sendnewCode = ViewBindings.findChildViewById(rootView, id);
      if (sendnewCode == null) {
        break missingId;
      }

      id = R.id.verificationEditText;
      NightmodeFMTextInput verificationEditText = ViewBindings.findChildViewById(rootView, id);
      if (verificationEditText == null) {
        break missingId;
      }

      id = R.id.verificationTextContainer;
      FrameLayout verificationTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationTextContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view; the root cast throws ClassCastException
      // if bind was given a view of another type.
      return new ParkingOnboardingForgotPasswordSmsCodeBinding((NightmodeConstraintLayout) rootView,
          codeError, codeSentText, continueBtnVerification, sendnewCode, verificationEditText,
          verificationTextContainer);
    }
    // getResourceName maps the numeric id back to its package:type/name form, so the message reads
    // as a view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
