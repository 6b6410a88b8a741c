package app.core.services.login;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import account2.GoogleSignInCallback;
import app.account.AccountManager;
import app.core.auth.api.LoginCallback;
import app.core.auth.api.LoginService;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The log-in service of the app's accounts (Parse users, through AccountManager): a Google
 * sign-in result is signed in as the create-profile screens do it (GoogleSignInCallback posts
 * the outcome on the Google sign-in bus too).
 */
public final class ParseLoginService implements LoginService {
    public final AccountManager accountManager;

    public ParseLoginService(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, LoginCallback callback) {
        Function2<Integer, Boolean, Unit> onSignIn = (code, success) -> {
            callback.onLoginResult(success, code);
            return Unit.INSTANCE;
        };
        accountManager.handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data),
                new GoogleSignInCallback(onSignIn, accountManager));
    }
}
