package nl.talririx.features.bledevices.models.data

import app.account.AccountManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import app.coroutines.CoroutineLauncher
import logging2.AppLogger

/**
 * Forwards values to a wrapped function when used as an Rx consumer, and hands a
 * fetched Firebase token to the account manager when used as a completion listener.
 */
class FirebaseTokenListener(val consumer: Any) : io.reactivex.functions.Consumer<Any?>, OnCompleteListener<String> {

    /**
     * Here consumer must be a one-argument function, otherwise the cast throws.
     */
    override fun accept(p0: Any?) {
        @Suppress("UNCHECKED_CAST")
        (consumer as (Any?) -> Any?).invoke(p0)
    }

    override fun onComplete(task: Task<String>) {
        AppLogger.log("[AccountManagerFM] Fetching Firebase token")

        // On failure the exception is reported and no token is saved.
        if (task.isSuccessful.not()) {
            AppLogger.reportException("[AccountManagerFM] Unable to fetch Firebase token.", task.exception)
            return
        }

        // A null result is skipped. When saving, consumer must be an AccountManager.
        val firebaseToken = task.result as String?
        if (firebaseToken != null) {
            CoroutineLauncher.launch(Dispatchers.IO) {
                (consumer as AccountManager).saveDeviceToken(firebaseToken)
            }
        }
    }
}
