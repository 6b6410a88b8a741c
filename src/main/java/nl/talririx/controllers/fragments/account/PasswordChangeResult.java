package nl.talririx.controllers.fragments.account;

import app.callbacks8.StateChangeListener;

import databinding.AccountChangePasswordBinding;

import nl.talririx.R;

/**
 * The outcome of a password change on the change-password screen: the loading state ends and a
 * dialog tells the result. Success closes the screen; a wrong current password (103, no user with
 * that name and password) puts the focus back on that field; anything else shows the unknown error.
 */
public final class PasswordChangeResult implements StateChangeListener {
    public final AccountChangePasswordFragment fragment;
    public final AccountChangePasswordBinding binding;

    public PasswordChangeResult(AccountChangePasswordFragment fragment, AccountChangePasswordBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    public final void onResult(int code, boolean success) {
        // A result that arrives after the screen was left shows nothing.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.setLoading(false);
        if (success) {
            fragment.showDialog(R.string.edit_password, R.string.password_changed, R.string.done, true, new AccountChangePasswordFragment$CloseScreenAction(fragment));
        } else if (code == 103) {
            fragment.showDialog(R.string.oops, R.string.error_wrong_password, R.string.action_back, false, new AccountChangePasswordFragment$FocusCurrentPasswordAction(binding));
        } else {
            fragment.showDialog(R.string.oops, R.string.unknown_error, R.string.action_back, false, AccountChangePasswordFragment$DismissAction.INSTANCE);
        }
    }

    /** The log-in with the new password reports here. */
    @Override
    public final void onStateChanged(int code, boolean success) {
        onResult(code, success);
    }
}
