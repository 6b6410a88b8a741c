package account2;

import account.AccountSession;
import app.account.LoginResultHandler;
import app.callbacks8.AccountActionCallback;
import com.google.android.gms.tasks.Task;
import nl.talririx.models.enums.AccountActionResult;

public final class AccountRegistrationCallback implements AccountActionCallback {
    public final AccountSession account;
    public final LoginResultHandler callback;
    public final Task task;
    public AccountRegistrationCallback(AccountSession account, LoginResultHandler callback, Task task) {
        this.account = account;
        this.callback = callback;
        this.task = task;
    }

    /**
     * Session updates happen only on a success result, but the reported flag comes from the task's
     * success, and the state code is always 0.
     */
    @Override
    public final void onResult(AccountActionResult result) {
        boolean loggedIn = false;
        if (result == AccountActionResult.RESULT_OK || result == AccountActionResult.RESULT_OK_CREATED) {
            AccountSession accountSession = this.account;
            accountSession.updateLocale();
            accountSession.acceptPrivacy();
            AccountManager.setLoggedIn(accountSession.context2, true);
        }
        if (this.task.isSuccessful()) {
            loggedIn = true;
        }
        this.callback.onStateChanged(0, loggedIn);
    }
}
