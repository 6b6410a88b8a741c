package cloud;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import app.account.AccountManager;
import app.statistics.ParseErrorHandler;

import kotlin.jvm.functions.Function1;

/**
 * The result of a Parse cloud function of the account screens; kind names the function.
 * 0: "resetPassword": a failure is logged (and may log the user out), then the screen's
 * callback hears whether the reset mail went out.
 */
public final class CloudCallback implements FunctionCallback<Object> {
    public final int kind;
    public final Function1<Object, ?> callback;
    public final AccountManager accountManager;

    public CloudCallback(int kind, Function1<Object, ?> callback, AccountManager accountManager) {
        this.kind = kind;
        this.callback = callback;
        this.accountManager = accountManager;
    }

    @Override
    public void done(Object result, ParseException e) {
        switch (kind) {
            case 0:
                if (e != null) {
                    ParseErrorHandler.logParseError(accountManager.getContext(), e, "resetPassword");
                }
                callback.invoke(e == null);
                return;
            default:
                return;
        }
    }
}
