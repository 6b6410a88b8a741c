/*
 * Implements AccountRepository by sending account requests (login, logout, phone activation and
 * verification, disabling, fetching a web token) through safeApiCall and turning the ResultWrapper
 * it returns into a Kotlin Result. Each method follows the same path: it logs the attempt, makes
 * the call, logs the response's debugMessage, and then maps ResponseWithData to success and every
 * other outcome to a failure. Most failures carry an AccountException subtype. login, logout,
 * activatePhoneNumber and verifyPhone also pass the response to the PARKING category logger, while
 * disableAccount and fetchWebToken do not. The only state is the companion's logger, which every
 * method uses.
 */
package nl.talririx.parking.domain.repository.account

import logging.LogCategory
import app.services.ServiceLocator.ensureInitialized as prepareLogging
import javax.inject.Inject
import alerts2.LoggerProvider as LogProvider
import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.parking.data.api.ParkingAccountApi
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.parking.data.model.reponse.Parking4411ResponseToken
import nl.talririx.parking.data.model.request.ParkingEnableBody
import nl.talririx.parking.domain.model.Parking4411Token
import nl.talririx.parking.domain.model.account.AccountException
import nl.talririx.parking.domain.util.Logger

/**
 * Both APIs are constructor-injected. api serves login, logout and the web token, and accountApi
 * serves the enable and disable calls.
 */
class DefaultAccountRepository @Inject constructor(
    private val api: ParkingApiService,
    private val accountApi: ParkingAccountApi
) : AccountRepository {
    companion object {
        private const val TAG = "DefaultAccountRepository"
        /**
         * also returns Logger itself after setting its TAG, so logger refers to that same object
         * rather than a copy.
         */
        private val logger = Logger.also { it.TAG = TAG }
    }

    /**
     * On success this returns the server's DefaultParkingResponse data unchanged, and on failure a
     * LoginAttemptFailedException.
     */
    override suspend fun login(phoneNumber: FormattedPhoneNumber, password: String): Result<DefaultParkingResponse> {
        logger.info("Attempting to login to account...")
        val response = safeApiCall(0) { api.login(phoneNumber.phoneNumber, password) }

        logger.info("Server responded to login attempt with: ${response.debugMessage()}")
        // prepareLogging runs right before the PARKING logger is fetched, in each method that
        // forwards the response there.
        prepareLogging()
        response.log(LogProvider.getLogger(LogCategory.PARKING))
        // The else branch takes the cases not matched above, EmptyResponse and Exception, so a
        // successful call with an empty body still counts as a failed login.
        return when (response) {
            is ResultWrapper.Success.ResponseWithData -> {
                Result.success(response.data)
            }
            is ResultWrapper.Error -> {
                logger.error("Login failed! ${response.debugMessage()}")
                // An Error keeps only the server's message, and its code and error body are
                // dropped.
                Result.failure(AccountException.LoginAttemptFailedException(response.message))
            }
            else -> {
                logger.error("Login failed! ${response.debugMessage()}")
                // Here the message is built from debugMessage, since the empty and exception cases
                // have no server message.
                Result.failure(AccountException.LoginAttemptFailedException("Failed to login to account: ${response.debugMessage()}"))
            }
        }
    }

    /**
     * Mirrors login but sends no arguments and wraps failures in LogoutAttemptFailedException.
     */
    override suspend fun logout(): Result<DefaultParkingResponse> {
        logger.info("Attempting to logout of account...")
        val response = safeApiCall(0) { api.logout() }

        logger.info("Server responded to logout attempt with: ${response.debugMessage()}")
        prepareLogging()
        response.log(LogProvider.getLogger(LogCategory.PARKING))
        return when (response) {
            is ResultWrapper.Success.ResponseWithData -> {
                Result.success(response.data)
            }
            is ResultWrapper.Error -> {
                logger.error("Failed to logout! ${response.debugMessage()}")
                Result.failure(AccountException.LogoutAttemptFailedException(response.message))
            }
            else -> {
                logger.error("Failed to logout! ${response.debugMessage()}")
                Result.failure(AccountException.LogoutAttemptFailedException("Failed to logout of account: ${response.debugMessage()}"))
            }
        }
    }

    /**
     * Success returns Unit, so any data in the response body is discarded, and only the request
     * for an activation is reported.
     */
    override suspend fun activatePhoneNumber(phoneNumber: FormattedPhoneNumber): Result<Unit> {
        logger.info("Attempting to enable phone number for account...")
        // Same enable endpoint as verifyPhone. Sending only the phone number asks for an
        // activation, while adding the code and isNorsavex verifies it.
        val response = safeApiCall(0) { accountApi.enable(ParkingEnableBody(phoneNumber.phoneNumber)) }

        logger.info("Server responded to activate phone number attempt with: ${response.debugMessage()}")
        prepareLogging()
        response.log(LogProvider.getLogger(LogCategory.PARKING))
        return when (response) {
            is ResultWrapper.Success.ResponseWithData -> {
                logger.info("Successfully requested activation for phone number: ${phoneNumber.phoneNumber}!")
                Result.success(Unit)
            }
            is ResultWrapper.Error -> {
                logger.error("Failed to request phone activation: ${response.debugMessage()}")
                Result.failure(AccountException.ActivatePhoneRequestFailedException(response.message))
            }
            else -> {
                logger.error("Failed to request phone activation: ${response.debugMessage()}")
                Result.failure(AccountException.ActivatePhoneRequestFailedException("Failed to request phone activation: ${response.debugMessage()}"))
            }
        }
    }

    /**
     * Unlike the other methods, this when has no else branch, so the compiler requires its four
     * cases to cover every ResultWrapper subtype, and adding a subtype means adding a branch here.
     */
    override suspend fun verifyPhone(phoneNumber: FormattedPhoneNumber, activationCode: String, isNorsavex: Boolean): Result<Unit> {
        logger.info("Attempting to verify phone number...")
        val response = safeApiCall(0) { accountApi.enable(ParkingEnableBody(phoneNumber.phoneNumber, activationCode, isNorsavex)) }

        logger.info("Server responded to phone number verfication attempt with `${response.debugMessage()}`")
        prepareLogging()
        response.log(LogProvider.getLogger(LogCategory.PARKING))
        return when (response) {
            is ResultWrapper.Success.ResponseWithData -> {
                logger.info("Phone number verified successfully")
                Result.success(Unit)
            }
            is ResultWrapper.Success.EmptyResponse -> {
                logger.error("Phone number verification came back empty")
                Result.failure(AccountException.PhoneVerificationNotFoundException("Phone number verification came back empty"))
            }
            is ResultWrapper.Error -> {
                logger.error("A server error occured while verifying phone number: ${response.code} - ${response.message} -> ${response.errorBody}")
                // This is the only Error branch that keeps the status code and error body, so
                // callers can inspect why the server rejected the code.
                Result.failure(AccountException.PhoneVerificationFailedException(response.code, response.errorBody, response.message))
            }
            is ResultWrapper.Exception -> {
                // The exception is returned as is, not wrapped in an AccountException, so callers
                // receive its original type.
                response.exception.printStackTrace()
                logger.error("An exception occured on our side while sending API request:\n${response.exception.stackTraceToString()}")
                Result.failure(response.exception)
            }
        }
    }

    /**
     * No response is forwarded to the PARKING logger here. Only the local logger records the
     * outcome.
     */
    override suspend fun disableAccount(): Result<Unit> {
        logger.info("Attempting to disable account...")
        val response = safeApiCall(0) { accountApi.disable() }

        logger.info("Server responded to account disabling attempt with: ${response.debugMessage()}")
        return when (response) {
            is ResultWrapper.Success.ResponseWithData -> {
                logger.info("Successfully disabled account!")
                Result.success(Unit)
            }
            is ResultWrapper.Error -> {
                logger.error("Failed to disable account: ${response.debugMessage()}")
                Result.failure(AccountException.DisableAccountFailedException(response.message))
            }
            else -> {
                logger.error("Failed to disable account: ${response.debugMessage()}")
                Result.failure(AccountException.DisableAccountFailedException("Failed to disable account: ${response.debugMessage()}"))
            }
        }
    }

    /**
     * The token is read from the content of the response body on success.
     */
    override suspend fun fetchWebToken(): Result<Parking4411Token> {
        logger.info("Fetching web login token...")
        val response = safeApiCall(0) { api.webLoginToken() }

        logger.info("Server responded for fetching web login token with response: ${response.debugMessage()}")
        return when (response) {
            is ResultWrapper.Success.ResponseWithData -> {
                logger.info("Fetched web login token successfully!")
                // response.data is cast to Parking4411ResponseToken to reach content, which is the
                // Parking4411Token returned.
                Result.success((response.data as Parking4411ResponseToken).content)
            }
            is ResultWrapper.Error -> {
                logger.error("Failed to fetch web token! ${response.debugMessage()}")
                Result.failure(AccountException.WebTokenFetchFailedException(response.message))
            }
            else -> {
                logger.error("Failed to fetch web token! ${response.debugMessage()}")
                // Unlike the other else branches, this message is fixed and leaves out
                // debugMessage.
                Result.failure(AccountException.WebTokenFetchFailedException("Failed to fetch web token"))
            }
        }
    }
}
