/*
 * Reports the outcome of the Parse cloud call that resends validation. Success gives code 0 with
 * true; otherwise the error is logged and its Parse error code is passed with false.
 */
package account2;

import app.statistics.ParseErrorHandler;
import com.parse.FunctionCallback;
import com.parse.ParseException;

public final class ResendValidationCallback implements FunctionCallback<Object> {
    public final app.callbacks8.StateChangeListener callback;
    public final AccountManager account;
    public ResendValidationCallback(app.callbacks8.StateChangeListener callback, AccountManager account) {
        this.callback = callback;
        this.account = account;
    }

    @Override
    public final void done(Object object, ParseException e) {
        app.callbacks8.StateChangeListener callback = this.callback;
        if (e == null) {
            callback.onStateChanged(0, true);
        } else {
            ParseErrorHandler.logParseError(this.account.getContext(), e, "resendValidation");
            callback.onStateChanged(e.getCode(), false);
        }
    }
}
