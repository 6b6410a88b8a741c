/*
 * Binds the fragment_login_password_reset layout. The inflate overloads inflate it and hand the
 * root to bind, which requires a continue button and an email input and wraps them, with the root,
 * in a holder of final fields. Unlike LoginPasswordBinding, the root is kept as a plain View, so
 * bind accepts a root of any type without casting.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import layouts.LayoutBinding;
import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * View binding for the fragment_login_password_reset layout.
 */
public final class LoginResetPasswordBinding implements ViewBinding, LayoutBinding {
  @NonNull
  public final View root;

  @NonNull
  public final MultiButton continueButton;

  @NonNull
  public final NightmodeFMTextInput emailInput;

  public LoginResetPasswordBinding(@NonNull View rootView, @NonNull MultiButton continueButton,
      @NonNull NightmodeFMTextInput emailInput) {
    this.root = rootView;
    this.continueButton = continueButton;
    this.emailInput = emailInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches there. An attachToParent of
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_login_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first lookup that returns null exits the block with id still
    // naming that view, and the code after the block turns it into the resource name reported in
    // the exception.
    missingId: {
      id = R.id.fragmentLoginPasswordResetContinueButton;
      MultiButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fragmentLoginPasswordResetInputEditText;
      NightmodeFMTextInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      return new LoginResetPasswordBinding(rootView, continueButton, emailInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
