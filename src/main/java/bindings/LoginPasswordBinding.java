/*
 * Binds the fragment_login_password layout. The two inflate overloads inflate it and pass the root
 * to bind, which looks up six required child views by id and wraps them, with the ConstraintLayout
 * root, in a holder of final public fields. Because bind needs every view, a layout that lacks any
 * of them fails at binding time with a NullPointerException naming the first absent id, not later
 * when the view is used. getRoot returns the same object as the root field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import layouts.LayoutBinding;
import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * View binding for the fragment_login_password layout.
 */
public final class LoginPasswordBinding implements ViewBinding, LayoutBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView buttonOverlay;

  @NonNull
  public final NightmodeFMTextInput emailInput;

  @NonNull
  public final MultiButton continueButton;

  @NonNull
  public final NightmodeTextView emailText;

  @NonNull
  public final NightmodeTextView forgotPassword;

  @NonNull
  public final NightmodeFMTextInput passwordInput;

  public LoginPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonOverlay,
      @NonNull NightmodeFMTextInput emailInput, @NonNull MultiButton continueButton,
      @NonNull NightmodeTextView emailText, @NonNull NightmodeTextView forgotPassword,
      @NonNull NightmodeFMTextInput passwordInput) {
    this.root = rootView;
    this.buttonOverlay = buttonOverlay;
    this.emailInput = emailInput;
    this.continueButton = continueButton;
    this.emailText = emailText;
    this.forgotPassword = forgotPassword;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated for the root. attachToParent is
    // always false here, so inflate returns the layout root rather than the parent. Attaching is
    // done by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPasswordBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the labeled block is left with id still
    // set to that view's id, so the message after the block names the first missing view in lookup
    // order.
    int id;
    missingId: {
      id = R.id.buttonOverlay;
      ImageView buttonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverlay == null) {
        break missingId;
      }

      id = R.id.fragmentLoginEmailInputEditText;
      NightmodeFMTextInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.fragmentLoginPasswordContinueButton;
      MultiButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fragmentLoginPasswordEmail;
      NightmodeTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.fragmentLoginPasswordForgotPassword;
      NightmodeTextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.fragmentLoginPasswordInputEditText;
      NightmodeFMTextInput passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LoginPasswordBinding((ConstraintLayout) rootView, buttonOverlay, emailInput,
          continueButton, emailText, forgotPassword, passwordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
