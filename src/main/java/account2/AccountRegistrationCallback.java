/*
 * Finishes an account action. On an OK or newly-created result it refreshes the locale, records
 * privacy acceptance and stores the logged-in flag, then reports state code 0 to the login
 * handler.
 */
package account2;

import app.account.LoginResultHandler;
import app.callbacks8.AccountActionCallback;
import com.google.android.gms.tasks.Task;
import nl.talririx.models.enums.AccountActionResult;

public final class AccountRegistrationCallback implements AccountActionCallback {
    public final AccountManager account;
    public final LoginResultHandler callback;
    public final Task task;
    public AccountRegistrationCallback(AccountManager account, LoginResultHandler callback, Task task) {
        this.account = account;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final void onResult(AccountActionResult result) {
        boolean loggedIn = false;
        // Both success results take this same path; any other result skips the session updates
        // entirely.
        if (result == AccountActionResult.RESULT_OK || result == AccountActionResult.RESULT_OK_CREATED) {
            AccountManager accountSession = this.account;
            accountSession.updateLocale();
            accountSession.acceptPrivacy();
            AccountManager.setLoggedIn(accountSession.getContext(), true);
        }
        // The flag reported comes from the task, not from result, so the two can disagree;
        // isSuccessful is false while the task is incomplete, failed or cancelled.
        if (this.task.isSuccessful()) {
            loggedIn = true;
        }
        this.callback.onStateChanged(0, loggedIn);
    }
}
