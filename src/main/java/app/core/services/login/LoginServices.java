package app.core.services.login;

import android.content.Context;

import app.account.AccountManager;
import app.core.auth.api.LoginService;

/** Where the first-generation screens get the app's log-in service: the Parse accounts' one. */
public final class LoginServices {
    private LoginServices() {
    }

    public static LoginService get(Context context) {
        return new ParseLoginService(AccountManager.Companion.getInstance(context));
    }
}
