/*
 * Runs the email-and-password login screen: it inflates and checks its own view binding, sets up
 * the email field and keyboard when the view appears, and on continue sends both fields to
 * AccountManager with a LoginResultCallback. It overrides the LoginFormFragment hooks
 * isInputValid, getInputField, getContinueButton and onContinueClicked, each reading the current
 * binding and returning null or false when there is none. A ProStatusViewModel is set up lazily in
 * the constructor through the provider classes in this package, which all share one owner lazy.
 */
package nl.talririx.controllers.fragments.login;

import a1.ViewFinder;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import alerts.AlertUtils;

import actions.ElbeNiaActionListener;

import app.util.StringUtils;

import text.Analytics;

import bindings.LoginPasswordBinding;

import kotlin.Lazy;

import nl.talririx.R;
import nl.talririx.controllers.activities.login.LoginActivity;
import nl.talririx.features.pro.viewmodel.ProStatusViewModel;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import app.notification.SoftInputHelper;

import loginflow.LoginFormFragment;
import loginflow.LoginResultCallback;

import app.account.AccountManager;

import layouts.LayoutBinding;

import tasks.DelayedAction;

import kotlin.jvm.internal.Reflection;

public final class LoginPasswordFragment extends LoginFormFragment {
  // Email address of the most recent login attempt.
  public static String lastEmail;

  /**
   * ProStatusViewModel held by a ViewModelLazy, so nothing is built until its value is first
   * requested.
   */
  public final ViewModelLazy viewModel;

  // The password must be at least five characters long after trimming.
  @Override
  public boolean isInputValid() {
    NightmodeFMTextInput nightmodeFMTextInput;
    String trimmed;
    LoginPasswordBinding loginPasswordBinding = (LoginPasswordBinding) getBinding();
    // A missing binding, field or trimmed text counts as length 0 and fails; for example "  abcd "
    // trims to "abcd", length 4, and is rejected, while "abcde" passes.
    return ((loginPasswordBinding == null || (nightmodeFMTextInput = loginPasswordBinding.passwordInput) == null || (trimmed = StringUtils.trim(nightmodeFMTextInput.getInputText()).toString()) == null) ? 0 : trimmed.length()) >= 5;
  }

  @Override
  public NightmodeFMTextInput getInputField() {
    LoginPasswordBinding loginPasswordBinding = (LoginPasswordBinding) getBinding();
    if (loginPasswordBinding != null) {
      return loginPasswordBinding.passwordInput;
    }
    return null;
  }

  public LoginPasswordFragment() {
    // The owner is this fragment: FragmentProvider returns this, and OwnerStoreProvider hands it
    // on as a ViewModelStoreOwner.
    FragmentProvider fragmentProvider = new FragmentProvider(this);
    Lazy ownerLazy = AlertUtils.lazy(new OwnerStoreProvider(fragmentProvider));
    // One ownerLazy feeds the store, creation-extras and factory providers, so all three come from
    // the same owner; the factory provider also gets this fragment as its fallback.
    this.viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProStatusViewModel.class), new ViewModelStoreProvider(ownerLazy),
        new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
  }

  @Override
  public MultiButton getContinueButton() {
    LoginPasswordBinding loginPasswordBinding = (LoginPasswordBinding) getBinding();
    if (loginPasswordBinding != null) {
      return loginPasswordBinding.continueButton;
    }
    return null;
  }

  @Override
  public String getPageTitle() {
    // Returns an empty title rather than null.
    return "";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ConstraintLayout constraintLayout;
    // The binding is read after super.onCreateView returns; if it is still null, null is returned
    // as the view.
    super.onCreateView(inflater, container, savedInstanceState);
    LoginPasswordBinding loginPasswordBinding2 = (LoginPasswordBinding) getBinding();
    if (loginPasswordBinding2 != null) {
      constraintLayout = loginPasswordBinding2.root;
    } else {
      constraintLayout = null;
    }
    return constraintLayout;
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    NightmodeFMTextInput nightmodeFMTextInput;
    super.onViewCreated(view, savedInstanceState);
    LoginPasswordBinding loginPasswordBinding2 = (LoginPasswordBinding) getBinding();
    if (loginPasswordBinding2 != null) {
      // The editable email field is shown and the read-only email text hidden, and the field is
      // switched to email-address text input.
      loginPasswordBinding2.emailInput.setVisibility(View.VISIBLE);
      loginPasswordBinding2.emailText.setVisibility(View.GONE);
      loginPasswordBinding2.emailInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
      // DelayedAction runs with this fragment and the binding 100 ms after the view is posted to.
      view.postDelayed(new DelayedAction(3, this, loginPasswordBinding2), 100L);
    }
    LoginPasswordBinding loginPasswordBinding3 = (LoginPasswordBinding) getBinding();
    if (loginPasswordBinding3 != null) {
      // The forgot-password text gets a click listener built from the binding and this fragment.
      loginPasswordBinding3.forgotPassword.setOnClickListener(new ElbeNiaActionListener(16, loginPasswordBinding3, this));
    }
    LoginPasswordBinding loginPasswordBinding4 = (LoginPasswordBinding) getBinding();
    if (loginPasswordBinding4 != null && (nightmodeFMTextInput = loginPasswordBinding4.emailInput) != null) {
      // Last step: the keyboard is shown for the email field.
      SoftInputHelper.showKeyboard(nightmodeFMTextInput);
    }
  }

  @Override
  public LayoutBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
    // Inflated with no parent and attachToRoot false, so the root comes back detached; each
    // required child is looked up in turn and i is kept at the id being looked up.
    View view = layoutInflater.inflate(R.layout.fragment_login_password, (ViewGroup) null, false);
    int i = R.id.buttonOverlay;
    ImageView buttonOverlay = (ImageView) ViewFinder.findChildViewById(view, i);
    if (buttonOverlay != null) {
      i = R.id.fragmentLoginEmailInputEditText;
      NightmodeFMTextInput emailInput = (NightmodeFMTextInput) ViewFinder.findChildViewById(view, i);
      if (emailInput != null) {
        i = R.id.fragmentLoginEmailTitle;
        // The email title is only checked for presence; it is not stored in the binding.
        if ((NightmodeTextView) ViewFinder.findChildViewById(view, i) != null) {
          i = R.id.fragmentLoginPasswordContinueButton;
          MultiButton continueButton = (MultiButton) ViewFinder.findChildViewById(view, i);
          if (continueButton != null) {
            i = R.id.fragmentLoginPasswordEmail;
            NightmodeTextView emailText = (NightmodeTextView) ViewFinder.findChildViewById(view, i);
            if (emailText != null) {
              i = R.id.fragmentLoginPasswordForgotPassword;
              NightmodeTextView forgotPassword = (NightmodeTextView) ViewFinder.findChildViewById(view, i);
              if (forgotPassword != null) {
                i = R.id.fragmentLoginPasswordInputEditText;
                NightmodeFMTextInput passwordInput = (NightmodeFMTextInput) ViewFinder.findChildViewById(view, i);
                if (passwordInput != null) {
                  return new LoginPasswordBinding((ConstraintLayout) view, buttonOverlay, emailInput, continueButton, emailText,
                      forgotPassword, passwordInput);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; i then holds that view's id, so a missing password
    // input reports the resource name for fragmentLoginPasswordInputEditText.
    String strResourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
  }

  @Override
  public void onContinueClicked() {
    // The tap is logged first, even if no login request is sent afterwards.
    Analytics.trackWithParams("login - action - login button tapped", new StringParam("Button", "Login"));
    LoginPasswordBinding loginPasswordBinding = (LoginPasswordBinding) getBinding();
    if (loginPasswordBinding != null) {
      // The loading state is shown as soon as there is a binding, before the host activity is
      // checked.
      loginPasswordBinding.continueButton.showLoading();
    }
    LoginPasswordBinding loginPasswordBinding2 = (LoginPasswordBinding) getBinding();
    if (loginPasswordBinding2 != null) {
      FragmentActivity activity = getActivity();
      LoginActivity loginActivity = null;
      if (activity instanceof LoginActivity) {
        loginActivity = (LoginActivity) activity;
      }
      // The request is only sent when hosted by LoginActivity, which the callback receives along
      // with this fragment and the binding.
      if (loginActivity != null) {
        String email = loginPasswordBinding2.emailInput.getInputText();
        // lastEmail is set before the request, so it holds the address as typed whether or not the
        // login succeeds.
        lastEmail = email;
        AccountManager.Companion.getInstance(loginActivity).login(email, loginPasswordBinding2.passwordInput.getInputText(), new LoginResultCallback(this, loginPasswordBinding2, loginActivity));
      }
    }
  }
}
