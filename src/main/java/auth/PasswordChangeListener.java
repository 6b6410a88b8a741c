package auth;

import com.parse.ParseUser;

import app.account.AccountManager;
import app.callbacks8.StateChangeListener;

import nl.talririx.controllers.fragments.account.PasswordChangeResult;

/**
 * Second step of a password change, after the current password was checked by logging in with it:
 * the user gets the new password, is saved, and logs in again with it; the result goes to result.
 * A failed check, save or log-in reports its code with false.
 */
public final class PasswordChangeListener implements StateChangeListener {
    public final ParseUser user;
    public final String newPassword;
    public final PasswordChangeResult result;
    public final String username;
    public final AccountManager accountManager;

    public PasswordChangeListener(ParseUser user, String newPassword, PasswordChangeResult result, String username, AccountManager accountManager) {
        this.user = user;
        this.newPassword = newPassword;
        this.result = result;
        this.username = username;
        this.accountManager = accountManager;
    }

    @Override
    public final void onStateChanged(int code, boolean success) {
        if (!success) {
            result.onResult(code, false);
            return;
        }
        user.setPassword(newPassword);
        user.saveInBackground(e -> {
            if (e == null) {
                accountManager.login(username, newPassword, result);
            } else {
                result.onResult(e.getCode(), false);
            }
        });
    }
}
