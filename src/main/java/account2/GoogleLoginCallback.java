/*
 * Handles the Parse login that follows a Google registration request. On success it stores the
 * logged-in flag, records an analytics event and reports OK or OK_CREATED from the HTTP status of
 * the stored Retrofit response. On failure it logs the error and reports a Google register
 * failure.
 */
package account2;

import app.callbacks8.AccountActionCallback;
import app.statistics.ParseErrorHandler;
import app.services.ServiceLocator;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import retrofit2.Response;

import nl.talririx.models.enums.AccountActionResult;

public final class GoogleLoginCallback implements LogInCallback {
    public final AccountManager account;
    /**
     * Kept only so its raw HTTP status can be read once the Parse login completes.
     */
    public final Response loginSession;
    public final AccountActionCallback callback;

    public GoogleLoginCallback(AccountManager account, Response loginSession, AccountActionCallback callback) {
        this.account = account;
        this.loginSession = loginSession;
        this.callback = callback;
    }

    @Override
    public final void done(ParseUser parseUser, ParseException e) {
        AccountActionCallback callback = this.callback;
        AccountManager accountManager = this.account;
        // Success needs both no exception and a user; a null user with a null exception still
        // takes the failure branch, which logs a null e.
        if (e == null && parseUser != null) {
            AccountManager.setLoggedIn(accountManager.getContext(), true);
            ServiceLocator.trackSimpleEvent(accountManager.getContext(), "account_registreren_google");
            // Status 201 means a new account was created
            if (loginSession.raw().code() == 201) {
                AccountActionResult created = AccountActionResult.RESULT_OK_CREATED;
                callback.onResult(created);
            } else {
                AccountActionResult ok = AccountActionResult.RESULT_OK;
                callback.onResult(ok);
            }
        } else {
            ParseErrorHandler.logParseError(accountManager.getContext(), e, "ParseUser.becomeInBackground for Google");
            callback.onResult(AccountActionResult.ERROR_GOOGLE_REGISTER_FAILED);
        }

    }
}
