/*
 * Coordinates account sign-in for an app backed by Parse. E-mail and password login goes to Parse
 * directly and is finished by LoginCallback. Google sign-in takes the account from a Google
 * Sign-In task and sends its id token and user id to a backend login endpoint through
 * SignInAction, and BackendSignInCallback hands the returned session token to
 * ParseUser.becomeInBackground. Every failed step logs to AppLogger and Crashlytics and reports
 * ERROR_GOOGLE_REGISTER_FAILED to the caller's AccountActionCallback. countryCode is read when the
 * backend request is built, and AppPrefs holds the Google login state and privacy acceptance.
 */
package account2

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.callbacks8.AccountActionCallback
import app.core.AppPrefs
import app.locale.AppLocaleHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.parse.ParseUser
import retrofit2.Response
import logging2.AppLogger
import nl.talririx.models.data.google.GoogleParseResponseBody as ParseSessionToken
import nl.talririx.models.enums.AccountActionResult
import nl.talririx.models.data.account.UserAccountFM

/**
 * Subclasses supply userAccount; context serves preference access, event tracking and the backend
 * URL and device id lookups.
 */
abstract class AccountManager(
    open val context: Context,
) {

    /**
     * May be null, in which case updateLocale does nothing.
     */
    abstract val userAccount: UserAccountFM?
    var countryCode: String? = null
    private val listeners: MutableSet<Any> = mutableSetOf()

    /**
     * Ends only the current Parse session; open, so subclasses can add their own cleanup.
     */
    open fun logOut() {
        ParseUser.logOut()
    }

    /**
     * The Google sign-in screen's result (request code 19943) as [activity] receives it: signs in
     * with the chosen account and runs [onSignedIn] once the backend accepted it (a failure runs
     * nothing, so the screen stays open).
     */
    fun handleActivityResult(activity: Activity, data: Intent?, onSignedIn: () -> Unit) {
        // getSignedInAccountFromIntent turns the returned intent into a task. RESULT_OK and
        // RESULT_OK_CREATED both count as success, and any other result is ignored.
        handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data)) { result ->
            if (result == AccountActionResult.RESULT_OK || result == AccountActionResult.RESULT_OK_CREATED) onSignedIn()
        }
    }

    /**
     * A missing account, idToken or id reports ERROR_GOOGLE_REGISTER_FAILED at once. Otherwise the
     * result arrives later, from BackendSignInCallback, after the backend call returns.
     */
    fun handleGoogleSignInResult(
        task: Task<GoogleSignInAccount>,
        callback: AccountActionCallback
    ) {
        try {
            // The task must already be complete, since getResult does not wait; a sign-in error is
            // rethrown as ApiException and handled in the catch below.
            val account = task.getResult(ApiException::class.java)
            account?.let { ga ->
                val signIn = SignInAction(0, this, callback)
                // signIn returns Unit when both idToken and id are present, so result is null only
                // when one of them is missing. Kind 0 selects the backend sign-in branch of
                // SignInAction.
                val result = ga.idToken?.let { idToken
                    -> ga.id?.let { userId ->
                        signIn(idToken, userId)
                    }
                }
                if(result == null) {
                    // Only whether the token is present is logged; its value is masked as ***.
                    val errorMessage = "[AccountManager] Google sign in failed userId (${ga.id}) or idToken(${if (ga.idToken == null) "null" else "***"}) is null"
                    val logger = AppLogger.logger()
                    logger?.info(errorMessage)
                    try {
                        // If Crashlytics logging throws IllegalStateException, that is logged
                        // instead, so the callback below still runs.
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(errorMessage)
                    } catch (e: IllegalStateException) {
                        AppLogger.error("Exception logging to firebase crashlytics", e)
                    }
                    callback.onResult(AccountActionResult.ERROR_GOOGLE_REGISTER_FAILED)
                }
            } ?: kotlin.run {
                // Google Sign In failed
                val error = "[AccountManager] Google sign in failed no account result"
                val logger = AppLogger.logger()
                logger?.info(error)
                try {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(error)
                } catch (e: IllegalStateException) {
                    AppLogger.error("Exception logging to firebase crashlytics", e)
                }
                callback.onResult(AccountActionResult.ERROR_GOOGLE_REGISTER_FAILED)
            }
        } catch (e: ApiException) {
            // Only the Google status code is logged, not the exception message.
            val msg = "[AccountManager] Google sign in failed with code: ${e.statusCode}"
            val logger = AppLogger.logger()
            logger?.info(msg)
            try {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(msg)
            } catch (e2: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e2)
            }
            callback.onResult(AccountActionResult.ERROR_GOOGLE_REGISTER_FAILED)
        }
    }

    /**
     * Acts only when a Parse user is logged in and newPolicyAccepted is true. It stores a map
     * keyed by the saved privacy date text plus a fixed terms key, all set to true, and saves it
     * without waiting.
     */
    fun acceptPrivacy() {
        if (ParseUser.getCurrentUser() != null) {
            if (AppPrefs.newPolicyAccepted.getBoolean(context)) {
                val acceptedPrivacy = HashMap<String, Boolean>()
                acceptedPrivacy[AppPrefs.savedConfigPrivacyDate.getValue(context).toString()] = true
                acceptedPrivacy["terms-16-10-2019"] = true
                // put replaces any earlier accepted_privacy map on the user instead of merging
                // into it.
                ParseUser.getCurrentUser().put("accepted_privacy", acceptedPrivacy)
                ParseUser.getCurrentUser().saveInBackground()
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onAccountChanged() {
    }

    /** Logs in with e-mail and password; [callback] hears 0/true on success, else the error code and false. */
    fun login(email: String, password: String, callback: app.callbacks8.StateChangeListener) {
        // LoginCallback maps the Parse outcome to the listener codes and, on success, refreshes
        // the locale.
        ParseUser.logInInBackground(email, password, LoginCallback(callback, this))
    }

    /**
     * Sends the app's current locale tag to the user account.
     */
    fun updateLocale() {
        userAccount?.updateLocale(AppLocaleHelper.getAppLocale(context).localeTag)
    }

    /**
     * A network failure, a non-2xx status or a missing body reports ERROR_GOOGLE_REGISTER_FAILED.
     * A good reply adopts the session token in Parse, and GoogleLoginCallback reports the final
     * result.
     */
    class BackendSignInCallback(
        private val callback: AccountActionCallback,
        private val manager: AccountManager,
    ) : retrofit2.Callback<ParseSessionToken> {
        override fun onFailure(call: retrofit2.Call<ParseSessionToken>, t: Throwable) {
            t.printStackTrace()
            val msg = "[AccountManager] Google sign in failed with backend with onFailure: ${t.message}"
            val logger = AppLogger.logger()
            logger?.info(msg)
            try {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(msg)
            } catch (e: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e)
            }
            callback.onResult(AccountActionResult.ERROR_GOOGLE_REGISTER_FAILED)
        }

        override fun onResponse(call: retrofit2.Call<ParseSessionToken>, response: Response<ParseSessionToken>) {
            val rawResponse = response.raw()
            val body = response.body()
            // Both checks are needed because a successful status can still come without a body.
            if (rawResponse.isSuccessful && body != null) {
                // Makes the token's user the current Parse user; the backend response is passed
                // along to GoogleLoginCallback.
                ParseUser.becomeInBackground(
                    body.sessionToken,
                    GoogleLoginCallback(
                        manager,
                        response,
                        callback,
                    ),
                )
            } else {
                val msg = "[AccountManager] Google sign in failed with backend with onResponse code: ${rawResponse.code} and body: $body"
                val logger = AppLogger.logger()
                logger?.info(msg)
                try {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(msg)
                } catch (e: IllegalStateException) {
                    AppLogger.error("Exception logging to firebase crashlytics", e)
                }
                callback.onResult(AccountActionResult.ERROR_GOOGLE_REGISTER_FAILED)
            }
        }
    }

    /**
     * Clearing the flag also empties the saved Google id, while setting it leaves the id
     * untouched.
     */
    companion object {
            @JvmStatic
            fun setLoggedIn(context: Context, v: Boolean) {
            AppPrefs.isGoogleLogin.putBoolean(context, v)
            if (!v)
                AppPrefs.googleId.putString(context, "")
            }
    }
}
