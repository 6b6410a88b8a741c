package nl.talririx.parking.domain.repository

import alerts2.LoggerProvider
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import logging.LogCategory
import logging2.AppLogger
import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.parking.domain.model.Parking4411Token
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import app.services.ServiceLocator
import app.singleton.SingletonHolder

class ParkingRepository(
    val context: Context,
    private val preferencesRepository: ParkingPreferencesRepository,
) {

    /**
     * The factory builds its own ParkingPreferencesRepository from the same context, so the
     * singleton never shares a preferences instance passed in from elsewhere.
     */
    companion object : SingletonHolder<ParkingRepository>(
        { context -> ParkingRepository(context, ParkingPreferencesRepository(context)) }
    ) {
        // Readable everywhere, but only code inside this companion can change it.
        var DEBUG_MODE = false
            private set

        val gson: Gson = Gson()

        private fun String?.nullOrEmptyString(): String {
            return if (this == null) "null" else "''"
        }
    }

    /**
     * Fetches a [Parking4411Token] from the web login token API.
     *
     * @return A [Parking4411Token] if retrieval is successful, `null` otherwise.
     */
    suspend fun getWebLoginToken(): Parking4411Token? {
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info("[ParkingRepository] Fetching web login token...")
        // FirebaseCrashlytics.getInstance() throws IllegalStateException when Firebase is not
        // initialised. Catching it here lets the token fetch go ahead without the breadcrumb.
        try {
            FirebaseCrashlytics.getInstance().log("[ParkingRepository] Fetching web login token...")
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        val wrapper = safeApiCall(0) { ParkingApiService.create(context).webLoginToken() }

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.getParkingLogger(),
            message = "[ParkingRepository] Server responded for fetching web login token with response: ${wrapper.debugMessage()}",
        )

        // The returned status is only used to describe the failure in the log below.
        val responseStatus = logApiCallAndGetResponseStatus(wrapper)
        // Stays null for every outcome except ResponseWithData, including a Success that carries
        // no data.
        var token: Parking4411Token? = null

        when (wrapper) {
            is ResultWrapper.Success.ResponseWithData -> {
                AppLogger.logToLoggerAndCrashlytics(
                    logger = AppLogger.getParkingLogger(),
                    message = "[ParkingRepository] Fetched web login token successfully!",
                )

                token = wrapper.data.content
            }

            else -> {
                AppLogger.logToLoggerAndCrashlytics(
                    logger = AppLogger.getParkingLogger(),
                    message = "[ParkingRepository] Failed to fetch web token! ${responseStatus.description}",
                )
            }
        }

        return token
    }

    /**
     * Checks if the user has a payment method configured.
     *
     * @return `true` if the user has selected a valid payment method (i.e., not `null`, not empty,
     *         and not equal to [ParkingPaymentMethod.NONE]), `false` otherwise.
     */
    fun hasCustomerPaymentMethod(): Boolean {
        val paymentMethod = customerPaymentMethod
        // The `== true` comparison makes a null method count as "no payment method". NONE is
        // matched by its string value, so a stored NONE also returns false.
        return paymentMethod?.isNotEmpty() == true &&
            paymentMethod != ParkingPaymentMethod.NONE.value
    }

    /**
     * Checks the validity of a given parking code by sending a request to the parking API.
     *
     * @param code The parking code to validate.
     * @return `true` if the parking code is valid (API responded with 204), `false` otherwise.
     */
    suspend fun isValidParkingCode(
        code: String
    ): Boolean {
        val wrapper = safeApiCall(0) {
            ParkingApiService.create(context).isValidCode(code)
        }

        AppLogger.logToLoggerAndCrashlytics(
            AppLogger.getParkingLogger(),
            "[ParkingRepository] Checking parking code validity for code: $code with response: ${wrapper.debugMessage()}..."
        )

        // Called only for its logging; the returned status is discarded.
        logApiCallAndGetResponseStatus(wrapper)

        return when (wrapper) {
            is ResultWrapper.Success -> {
                when (wrapper.resultCode) {
                    // Only 204 means valid. Any other success code, such as 200, is reported as an
                    // error and returns false.
                    204 -> {
                        AppLogger.logToLoggerAndCrashlytics(
                            AppLogger.getParkingLogger(),
                            "[ParkingRepository] Parking code $code is valid!"
                        )
                        true
                    }
                    else -> {
                        AppLogger.reportError(
                            AppLogger.getParkingLogger(),
                            "[ParkingRepository] Parking code $code is not valid. Status code: ${wrapper.resultCode} ${wrapper.debugMessage()}",
                            null
                        )
                        false
                    }
                }
            }
            else -> {
                // Failed or errored calls return false without the error report used for non-204
                // successes, so an invalid code and an unreachable server look the same to
                // callers.
                false
            }
        }
    }

    /**
     * Attempts to log in a user using their phone number and password.
     *
     * @param nonFormattedPhoneNumber The raw phone number input from the user (unformatted).
     * @param country The country used to format the phone number.
     * @param passwordInput The user's password.
     * @return The [ResultWrapper] holding the server's [DefaultParkingResponse].
     */
    suspend fun login(
        nonFormattedPhoneNumber: String,
        country: Int,
        passwordInput: String,
    ): ResultWrapper<DefaultParkingResponse> {
        val formattedPhoneNumber = FormattedPhoneNumber(nonFormattedPhoneNumber, country)
        // The API receives the number after removePlusSignFromPhoneNumber, not
        // FormattedPhoneNumber.phoneNumber as is.
        val formattedPhoneNumberWithoutSign =
            removePlusSignFromPhoneNumber(formattedPhoneNumber.phoneNumber)

        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info("[ParkingRepository] Attempting to login to account...")
        try {
            // Same guard as in getWebLoginToken, so a missing Firebase setup cannot abort the
            // login.
            FirebaseCrashlytics.getInstance().log("[ParkingRepository] Attempting to login to account...")
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        val wrapper = safeApiCall(0) {
            ParkingApiService.create(context).login(
                formattedPhoneNumberWithoutSign,
                passwordInput
            )
        }

        ServiceLocator.getEventTracker()
        val responseLogger = LoggerProvider.getLogger(LogCategory.PARKING)
        val responseMessage =
            "[ParkingRepository] Server responded to login attempt with: ${wrapper.debugMessage()}"
        responseLogger?.info(responseMessage)
        try {
            // Reuses the logged message so the local log and Crashlytics record identical text.
            FirebaseCrashlytics.getInstance().log(responseMessage)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        logApiCallAndGetResponseStatus(wrapper)

        // Returned unchanged. Nothing is stored on success here, so callers must read the result
        // and persist any account state themselves.
        return wrapper
    }

    /**
     * Logs out of the parking account. On success, clears the stored account phone number
     * and tracks the logout.
     *
     * @return `true` if logout was successful, `false` otherwise.
     */
    suspend fun logout(): Boolean {
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info("[ParkingRepository] Attempting to logout of account...")
        try {
            FirebaseCrashlytics.getInstance().log("[ParkingRepository] Attempting to logout of account...")
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        val wrapper = safeApiCall(0) { ParkingApiService.create(context).logout() }

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.getParkingLogger(),
            message = "[ParkingRepository] Server responded to logout attempt with: ${wrapper.debugMessage()}",
        )

        logApiCallAndGetResponseStatus(wrapper)

        // Any Success counts, whatever the status code, unlike isValidParkingCode.
        return when (wrapper) {
            is ResultWrapper.Success -> {
                AppLogger.logToLoggerAndCrashlytics(
                    logger = AppLogger.getParkingLogger(),
                    message = "[ParkingRepository] Logged out of account successfully!",
                )

                // Cleared with an empty string rather than removed. This only runs on success, so
                // a failed logout keeps the stored number.
                preferencesRepository.parkingAccountPhoneNumber.save("")
                ServiceLocator.trackEvent(
                    context,
                    "Parking_log_out",
                    mapOf("status" to "success")
                )
                true
            }

            else -> {
                AppLogger.logToLoggerAndCrashlytics(
                    logger = AppLogger.getParkingLogger(),
                    message = "[ParkingRepository] Failed to log out of account!",
                )
                false
            }
        }
    }

}
