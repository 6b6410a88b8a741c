/*
 * Reacts to a login result given as a code and a success flag. On success it stores the Parse
 * SDK's current user and runs the account manager's post-login steps, ending with push-token
 * registration. On failure it clears the user and passes the result straight to the callback.
 */
package app.account;

import app.callbacks8.StateChangeListener;

import app.onboarding.ui.GoogleLoginCallback;

import app.car.callbacks.SupplierLambda;

import com.parse.ParseUser;

public final class LoginResultHandler implements StateChangeListener {
    public final AccountManager manager;
    public final StateChangeListener callback;

    public LoginResultHandler(AccountManager manager, StateChangeListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(int code, boolean success) {
        AccountManager manager = this.manager;
        StateChangeListener callback = this.callback;
        if (success) {
            // Success reads the user from ParseUser.getCurrentUser(), because this handler
            // receives no user argument.
            manager.setCurrentUser(ParseUser.getCurrentUser());
            manager.updateDeviceLinks(null);
            manager.onLoggedIn();
            // On success the callback is not called here directly; it reaches registerPushToken
            // only inside this SupplierLambda.
            SupplierLambda handleFinish = new SupplierLambda(callback, 4);
            manager.registerPushToken(handleFinish);
        } else {
            manager.setCurrentUser((ParseUser)null);
            callback.onStateChanged(code, success);
        }

    }
}
