/*
 * One object serving three callback roles, each reading the two untyped constructor values as
 * different types. As a dispatcher it forwards events to both values in turn. As an account-action
 * callback the first is a code/flag listener and the second the AccountManager. As a Parse error
 * listener they are a string and a ParseUserProfile. Using it in a role its values don't fit fails
 * with ClassCastException.
 */
package account2;

import app.callbacks8.AccountActionCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import crashlytics.CrashlyticsLogger;
import logging2.AppLogger;
import app.parse.errors.ParseErrorListener;
import userprofile.ParseUserProfile;
import v4.Event;
import v4.EventHub;
import com.parse.ParseException;
import nl.talririx.models.enums.AccountActionResult;
import nl.talririx.models.eventbuses.GoogleSignInBus;

import org.slf4j.Logger;

public final class GoogleSignInCallback implements AccountActionCallback, ParseErrorListener, EventHub.Dispatcher {
    public final Object target;
    public final Object listener;
        public GoogleSignInCallback(Object callback, Object account) {
        this.target = callback;
        this.listener = account;
    }

    @Override
    public void dispatch(Event event) {
        ((EventHub.Dispatcher) this.target).dispatch(event);
        ((EventHub.Dispatcher) this.listener).dispatch(event);
    }

    @Override
    public void onResult(AccountActionResult result) {
        Function2<Integer, Boolean, Unit> stateListener = (Function2<Integer, Boolean, Unit>) this.target;
        // Any result other than the two OK values reports code 201 with false and posts false on
        // the Google sign-in bus, leaving session state untouched.
        if (result != AccountActionResult.RESULT_OK && result != AccountActionResult.RESULT_OK_CREATED) {
            stateListener.invoke(201, false);
            GoogleSignInBus.getBusGoogleSignIn().post(false);
        } else {
            // Code 0 is sent for RESULT_OK and 1 for RESULT_OK_CREATED; both continue to the
            // logging and session updates below.
            if (result == AccountActionResult.RESULT_OK) {
                stateListener.invoke(0, true);
            } else if (result == AccountActionResult.RESULT_OK_CREATED) {
                stateListener.invoke(1, true);
            }

            Logger defaultLogger = AppLogger.getDefaultLogger();
            if ((defaultLogger != null)) {
                defaultLogger.info("[AccountManager] SignIn with Google successful");
            }
            // A failure to log to Crashlytics is reported through AppLogger and does not stop the
            // session updates that follow.
            try {
                CrashlyticsLogger.getInstance().log("[AccountManager] SignIn with Google successful");
            } catch (IllegalStateException e) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e);
            }

            AccountManager accountSession = ((AccountManager) listener);
            accountSession.updateLocale();
            accountSession.acceptPrivacy();
            AccountManager.setLoggedIn(accountSession.getContext(), true);

            // Posted only after the state listener has been called and the session updates above
            // have run.
            GoogleSignInBus.getBusGoogleSignIn().post(true);
        }
    }

    @Override
    public void onParseError(ParseException exception) {
        ParseUserProfile.onCountryCodeSaved((String)target, ((ParseUserProfile) this.listener), exception);
    }
}
