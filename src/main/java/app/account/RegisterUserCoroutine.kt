/*
 * Registers an account from an email, a password and an optional country, then turns the returned
 * session token into a logged-in Parse user. On success it saves the free pro days that come back
 * and passes login completion to ParseLoginCallback. Any other result is reported to the listener
 * as a false state change.
 */
package app.account

import account.AccountService
import app.callbacks8.StateChangeListener
import kotlinx.coroutines.CoroutineScope
import app.language.LanguageManager
import logging2.AppLogger
import app.network.safeApiCall
import com.parse.ParseUser
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.models.data.account.RegisterBody
import org.json.JSONObject

class RegisterUserCoroutine(
    private val manager: AccountManager,
    private val callback: StateChangeListener,
    private val country: String?,
    private val email: String,
    private val password: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored and invoking the object just runs registerUser, so an instance
     * can be passed wherever a suspend block taking a CoroutineScope is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = registerUser()

    /**
     * Registers a new user.
     * After a successful registration the Parse SDK is used to log in the user with the returned session token.
     */
    suspend fun registerUser() {
        val result = safeApiCall(0) {
            // The country is sent upper-cased or as null, and the locale is the language tag of
            // the language that LanguageManager reports.
            AccountService.ServiceFactory.createDefault(manager.context).register(RegisterBody(
                email,
                password,
                country_code = country?.uppercase(),
                locale = LanguageManager.getLanguage(manager.context).toLocale().toLanguageTag()
            ))
        }
        when (result) {
            is ResultWrapper.Success.ResponseWithData -> {
                AppLogger.logStub("[AccountManagerFM] User registered: ${result.data}")
                manager.preferenceStore.userFreeProDays.save(result.data.onboardingFreeProDays ?: 0)

                // becomeInBackground returns at once, so the login finishes later in
                // ParseLoginCallback, after registerUser has returned.
                ParseUser.becomeInBackground(result.data.sessionToken, ParseLoginCallback(
                    manager,
                    callback,
                ))
            }
            else -> {
                // Only a ResultWrapper.Error carries an errorBody. Other result types, a body that
                // is not JSON and a missing or non-integer code all end up as null.
                val integer = (result as? ResultWrapper.Error)?.errorBody?.let { runCatching { JSONObject(it).getInt("code") }.getOrNull() }

                // A code of 202 reports state 101, and every other value, including null, reports
                // 201.
                if (integer == 202) {
                    callback.onStateChanged(101, false)
                } else {
                    callback.onStateChanged(201, false)
                }
            }
        }
    }
}
