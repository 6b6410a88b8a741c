/*
 * Handles the Parse SDK's login result, where a null exception means success. On success it logs,
 * records an analytics event, stores the returned user and runs the post-login steps, ending with
 * push-token registration. On any exception it reports the error and passes the Parse error code
 * to the listener with success false.
 */
package app.account;

import app.callbacks8.StateChangeListener;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import app.car.callbacks.SupplierLambda;

import logging2.AppLogger;

import text.Analytics;

public final class ParseLoginCallback implements LogInCallback {
   public final AccountManager manager;
   public final StateChangeListener analytics;

   public ParseLoginCallback(AccountManager manager, StateChangeListener analytics) {
      this.manager = manager;
      this.analytics = analytics;
   }

   @Override
   public final void done(ParseUser parseUser, ParseException e) {
      StateChangeListener analytics = this.analytics;
      if (e == null) {
         AppLogger.logStub("[AccountManagerFM] ParseUser logged in: " + parseUser);
         AccountManager manager = this.manager;
         Analytics.logEvent(manager.getContext(), "account_registreren");
         // Unlike LoginResultHandler, this stores the user that Parse passed to done rather than
         // calling ParseUser.getCurrentUser().
         manager.setCurrentUser(parseUser);
         manager.updateDeviceLinks(null);
         manager.onLoggedIn();
         SupplierLambda finishAction = new SupplierLambda(analytics, 4);
         manager.registerPushToken(finishAction);
      } else {
         AppLogger.reportException("[AccountManagerFM] ParseUser login error: " + e, e);
         analytics.onStateChanged(e.getCode(), false);
      }

   }
}
