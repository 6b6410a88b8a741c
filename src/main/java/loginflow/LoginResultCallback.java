package loginflow;

import app.callbacks8.StateChangeListener;

import bindings.LoginPasswordBinding;

import nl.talririx.R;
import nl.talririx.controllers.activities.login.LoginActivity;
import nl.talririx.controllers.fragments.login.LoginPasswordFragment;

/**
 * The result of the password step's log-in. On success the login screen closes or opens the main
 * screen (loginresult.LoginResultCallback); on failure the continue button stops loading and the
 * password field shows why (103: no account with this e-mail and password).
 */
public final class LoginResultCallback implements StateChangeListener {
    public final LoginPasswordFragment fragment;
    public final LoginPasswordBinding binding;
    public final LoginActivity activity;

    public LoginResultCallback(LoginPasswordFragment fragment, LoginPasswordBinding binding, LoginActivity activity) {
        this.fragment = fragment;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int code, boolean success) {
        if (success) {
            new loginresult.LoginResultCallback(activity).invoke();
            return;
        }
        binding.continueButton.stopLoading();
        if (fragment.isAdded()) {
            binding.passwordInput.setErrorText(activity.getString(code == 103 ? R.string.error_parse_login_wrong : R.string.error_parse_login));
            binding.passwordInput.showError();
        }
    }
}
