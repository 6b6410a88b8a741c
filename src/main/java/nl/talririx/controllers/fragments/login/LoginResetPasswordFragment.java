/*
 * Runs the forgot-password screen: it takes an email from the navigation arguments and prefills
 * the field with it, accepts input only when the trimmed text matches Android's email pattern, and
 * on continue calls the Parse cloud function resetPassword with that address. It overrides the
 * LoginFormFragment hooks, each reading the current binding and returning null or false when there
 * is none.
 */
package nl.talririx.controllers.fragments.login;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.parse.ParseCloud;

import app.util.StringUtils;

import text.Analytics;

import loginflow.LoginFormFragment;

import java.util.HashMap;
import java.util.Locale;

import bindings.LoginResetPasswordBinding;

import kotlin.Pair;

import callbacks.NameUpdateCallback;

import kotlin.collections.MapsKt;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import cloud.CloudCallback;


import app.account.AccountManager;

import layouts.LayoutBinding;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

public final class LoginResetPasswordFragment extends LoginFormFragment {
  /**
   * Navigation arguments are read from this fragment through ArgumentsProvider and turned into
   * ResetPasswordArgs on the first getValue call.
   */
  public final NavArgsLazy argumentsState = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ResetPasswordArgs.class), new ArgumentsProvider(this));
  public static final int REQUEST_CODE = 0;

  @Override
  public boolean isInputValid() {
    String trimmed;
    LoginResetPasswordBinding loginResetPasswordBinding = (LoginResetPasswordBinding) getBinding();
    if (loginResetPasswordBinding != null) {
      NightmodeFMTextInput nightmodeFMTextInput = loginResetPasswordBinding.emailInput;
      if (nightmodeFMTextInput != null && (trimmed = StringUtils.trim(nightmodeFMTextInput.getInputText()).toString()) != null) {
        return Patterns.EMAIL_ADDRESS.matcher(trimmed).matches();
      }
      return false;
    }
    return false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root;
    super.onCreateView(inflater, container, savedInstanceState);
    LoginResetPasswordBinding loginResetPasswordBinding = (LoginResetPasswordBinding) getBinding();
    if (loginResetPasswordBinding != null) {
      root = loginResetPasswordBinding.root;
    } else {
      root = null;
    }
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    NightmodeFMTextInput nightmodeFMTextInput;
    super.onViewCreated(view, savedInstanceState);
    // Prefill the address passed in from the previous screen.
    if (((ResetPasswordArgs) this.argumentsState.getValue()).email.length() > 0) {
      LoginResetPasswordBinding loginResetPasswordBinding = (LoginResetPasswordBinding) getBinding();
      if (loginResetPasswordBinding != null) {
        nightmodeFMTextInput = loginResetPasswordBinding.emailInput;
      } else {
        nightmodeFMTextInput = null;
      }
      if (nightmodeFMTextInput != null) {
        nightmodeFMTextInput.setInputText(((ResetPasswordArgs) this.argumentsState.getValue()).email);
      }
      // The button is refreshed after prefilling and again below, so it is also updated when no
      // address was passed in.
      updateContinueButton();
    }
    updateContinueButton();
  }

  @Override
  public LayoutBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
    // Inflated detached; the continue button, input and title are looked up in that order, and i
    // is set to the id that failed before the exception is thrown.
    View inflaterR = layoutInflater.inflate(R.layout.fragment_login_password_reset, (ViewGroup) null, false);
    int i = R.id.fragmentLoginPasswordResetContinueButton;
    MultiButton multiButton = (MultiButton) ViewFinder.findChildViewById(inflaterR, i);
    if (multiButton != null) {
      int i2 = R.id.fragmentLoginPasswordResetInputEditText;
      NightmodeFMTextInput nightmodeFMTextInput = (NightmodeFMTextInput) ViewFinder.findChildViewById(inflaterR, i2);
      if (nightmodeFMTextInput != null) {
        int i3 = R.id.fragmentLoginPasswordResetTitle;
        NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findChildViewById(inflaterR, i3);
        // The title is checked for presence only and is not stored in the binding.
        if (nightmodeTextView != null) {
          return new LoginResetPasswordBinding(inflaterR, multiButton, nightmodeFMTextInput);
        }
        i = i3;
      } else {
        i = i2;
      }
    }
    // For example, a missing input field reports the resource name for
    // fragmentLoginPasswordResetInputEditText.
    String strResourceName = inflaterR.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
  }

  @Override
  public String getPageTitle() {
    return "";
  }

  @Override
  public MultiButton getContinueButton() {
    LoginResetPasswordBinding loginResetPasswordBinding = (LoginResetPasswordBinding) getBinding();
    return loginResetPasswordBinding != null ? loginResetPasswordBinding.continueButton : null;
  }

  @Override
  public NightmodeFMTextInput getInputField() {
    LoginResetPasswordBinding loginResetPasswordBinding = (LoginResetPasswordBinding) getBinding();
    return loginResetPasswordBinding != null ? loginResetPasswordBinding.emailInput : null;
  }

  @Override
  public void onContinueClicked() {
    LoginResetPasswordBinding loginResetPasswordBinding = (LoginResetPasswordBinding) getBinding();
    if (loginResetPasswordBinding != null) {
      // Loading is shown before the context check, so it appears even when no request goes out.
      loginResetPasswordBinding.continueButton.showLoading();
    }
    // Logged with an empty parameter map.
    Analytics.track("account - wachtwoord vergeten", new HashMap<>());
    Context context = getContext();
    // Without a context there is no AccountManager instance, so nothing is sent.
    if (context != null) {
      LoginResetPasswordBinding loginResetPasswordBinding2 = (LoginResetPasswordBinding) getBinding();
      if (loginResetPasswordBinding2 != null) {
        NightmodeFMTextInput nightmodeFMTextInput = loginResetPasswordBinding2.emailInput;
        if (nightmodeFMTextInput != null) {
          // Sent trimmed, matching the text that validity was checked on.
          String email = StringUtils.trim(nightmodeFMTextInput.getInputText()).toString();
          AccountManager instance = AccountManager.Companion.getInstance(context);
          NameUpdateCallback callback = new NameUpdateCallback(this, 12);
          Pair[] pairs = new Pair[1];
          // The cloud function expects the address in lower case.
          String lowerCaseEmail = email.toLowerCase(Locale.ROOT);
          pairs[0] = new Pair<>("userEmail", lowerCaseEmail);
          // Runs in the background; the result goes to a CloudCallback built from the
          // NameUpdateCallback for this fragment and the AccountManager instance.
          ParseCloud.callFunctionInBackground("resetPassword", MapsKt.mapOf(pairs), new CloudCallback(0, callback, instance));
        }
      }
    }
  }
}
