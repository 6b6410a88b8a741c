package nl.talririx.parking.domain.repository

import android.content.Context
import logging.LogCategory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.models.data.preferences.AppPreference
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.reponse.Parking4411Alias
import nl.talririx.parking.data.model.reponse.Parking4411ResponseError
import nl.talririx.parking.data.model.request.ParkingOgonePostBody
import nl.talririx.parking.domain.util.CreditcardUtil
import nl.talririx.parking.domain.util.ParkingPreferences
import alerts2.LoggerProvider
import app.services.ServiceLocator
import app.singleton.SingletonHolder

/**
 * Single instance per process, created through the companion SingletonHolder with the given
 * Context.
 */
class ParkingRepository private constructor(val context: Context) {

    companion object : SingletonHolder<ParkingRepository>(::ParkingRepository) {

        val gson: Gson = GsonBuilder().create()

        var DEBUG_MODE = false

        private fun String?.nullOrEmptyString() =
            if (this == null) "null" else "''"
    }

    /**
     * Only country codes 0 and 1 have a last-checked preference; any other code returns null, so
     * callers must handle that.
     */
    private fun getLastCheckedPreferenceForCountry(countryCode: Int): AppPreference<Long>? {
        return when (countryCode) {
            0 -> ParkingPreferences.PARKING_LOCATIONS_LAST_CHECKED_IF_MODIFIED
            1 -> ParkingPreferences.PARKING_LOCATIONS_BE_LAST_CHECKED_IF_MODIFIED
            else -> null
        }
    }

    /**
     * First of a chain: alias creation, then Ogone submission, then storing the card. Returns true
     * only if every step succeeds, and stops with false at the first failure, so card details are
     * never sent without a server-issued alias.
     */
    private suspend fun createAlias(
        customerNumber: String,
        cardNumber: String,
        cardName: String,
        cardExpiry: String,
        cardCvc: String
    ): Boolean {
        val logText = "[ParkingRepository] Attempting to create an alias for customer `$customerNumber`"
        ServiceLocator.ensureInitialized()
        LoggerProvider.getLogger(LogCategory.PARKING)?.info(logText)
        // A Crashlytics IllegalStateException is caught and logged so that a logging failure
        // cannot abort the payment flow.
        try {
            CrashlyticsLogger.getInstance().log(logText)
        } catch (e: IllegalStateException) {
            AppLogger.logError("Exception logging to firebase crashlytics", e)
        }

        val callResponse = safeApiCall(0) {
            ParkingApiService
                .create(context)
                .createAlias(
                    customerNumber = customerNumber,
                    returnUrl = getRedirectUri(),
                    errorUrl = getRedirectUri()
                )
        }

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.parkingLogger,
            text = "[ParkingRepository] Server responded to alias creation for customer `$customerNumber` with `${callResponse.debugMessage()}`"
        )

        logApiCallAndGetResponseStatus(callResponse)

        // Only a success that carries data is accepted, because the alias fields are read from
        // data.content below. Any other success variant is treated as a failure.
        if (callResponse !is ResultWrapper.Success.ResponseWithData) {
            AppLogger.reportError(
                logger = AppLogger.parkingLogger,
                message = "[ParkingRepository] Couldn't create an alias for customer `$customerNumber`! `${callResponse.debugMessage()}`",
                null
            )

            return false
        }

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.parkingLogger,
            text = "[ParkingRepository] Alias for customer `$customerNumber` created successfully!",
        )

        return createOgone(
            customerNumber = customerNumber,
            alias = callResponse.data.content,
            cardNumber = cardNumber,
            cardName = cardName,
            cardCvc = cardCvc,
            cardExpiry = cardExpiry
        )
    }

    /**
     * Posts the card together with the alias, action URL, PSP id and SHA signature returned by the
     * alias call. These values must come from the same alias response.
     */
    private suspend fun createOgone(
        customerNumber: String,
        alias: Parking4411Alias,
        cardNumber: String,
        cardName: String,
        cardCvc: String,
        cardExpiry: String,
    ): Boolean {
        val logText = "[ParkingRepository] Attempting to create an Ogone for customer `$customerNumber`"
        ServiceLocator.ensureInitialized()
        LoggerProvider.getLogger(LogCategory.PARKING)?.info(logText)
        try {
            CrashlyticsLogger.getInstance().log(logText)
        } catch (e: IllegalStateException) {
            AppLogger.logError("Exception logging to firebase crashlytics", e)
        }

        val callResponse = safeApiCall(0) {
            ParkingApiService
                .create(context)
                .ogone(
                    action = alias.action,
                    body = ParkingOgonePostBody(
                        pspId = alias.pspid,
                        successUrl = alias.accepturl,
                        exceptionUrl = alias.exceptionurl,
                        sha = alias.shasign,
                        alias = alias.alias,
                        creditcard = cardNumber,
                        cardholderName = cardName,
                        cardCVC = cardCvc,
                        cardExpiry = CreditcardUtil.formatExpiryShort(cardExpiry),
                    )
                )
        }

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.parkingLogger,
            text = "[ParkingRepository] Server responded to Ogone creation for customer `$customerNumber` with `${callResponse.debugMessage()}`"
        )

        val responseStatus = logApiCallAndGetResponseStatus(callResponse)

        if (callResponse !is ResultWrapper.Success.ResponseWithData) {
            AppLogger.reportError(
                logger = AppLogger.parkingLogger,
                message = "[ParkingRepository] Failed to create an Ogone for customer `$customerNumber`! ${responseStatus.description}",
                null
            )

            return false
        }

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.parkingLogger,
            text = "[ParkingRepository] Successfully create Ogone for customer `$customerNumber`!",
        )

        // Only the card number masked with "X" is passed on to storage; the full number is used
        // solely in the Ogone post above.
        val cardNumberCensored = CreditcardUtil.censorCardNumber(cardNumber, "X")
        val cardExpiryLong = CreditcardUtil.formatExpiryLong(cardExpiry)

        return setCreditCardCall(customerNumber, alias.alias, cardName, cardNumberCensored, cardExpiryLong)
    }

    private fun getRedirectUri(): String {
        // The same URI is used as both the return and the error URL, so the outcome cannot be told
        // from the redirect target alone.
        return "${ServiceLocator.appConfig().urlScheme(context)}://parking4411"
    }

    private fun getResponseStatus(wrapper: ResultWrapper<out Any>?): ResponseStatus {
        // A null wrapper maps to NO_RESPONSE before any result code is read.
        if (wrapper == null) {
            return ResponseStatus.NO_RESPONSE
        }

        return when (wrapper.resultCode) {
            200 -> ResponseStatus.OK
            404 -> {
                val crashlyticsLogText = "[ParkingRepository] Server responded with $wrapper"
                ServiceLocator.ensureInitialized()
                LoggerProvider.getLogger(LogCategory.PARKING)?.info(crashlyticsLogText)
                try {
                    CrashlyticsLogger.getInstance().log(crashlyticsLogText)
                } catch (e: IllegalStateException) {
                    AppLogger.logError("Exception logging to firebase crashlytics", e)
                }
                ResponseStatus.NOT_FOUND
            }

            500 -> {
                AppLogger.reportError(
                    logger = AppLogger.parkingLogger,
                    message = "[ParkingRepository] Server response with $wrapper",
                    null
                )
                ResponseStatus.OTHER
            }

            // Returns directly from the function; the meaning of a 400 depends on the error body
            // rather than on the status code.
            400 -> {
                val error = this.parking4411ResponseError(wrapper)
                val crashlyticsLogText = "[ParkingRepository] Server responded with $wrapper and error = $error"
                AppLogger.reportError(
                    logger = AppLogger.parkingLogger,
                    message = crashlyticsLogText,
                    null
                )
                return errorResponse(error)
            }

            // A 401 is tracked as a logout for the session-start event and mapped to
            // INVALID_TOKEN.
            401 -> {
                ServiceLocator.trackEvent(
                    context,
                    "parking_session_start",
                    mapOf("status" to "logout")
                )
                val crashlyticsLogText = "[ParkingRepository] Server responded with $wrapper"
                ServiceLocator.ensureInitialized()
                LoggerProvider.getLogger(LogCategory.PARKING)?.info(crashlyticsLogText)
                try {
                    CrashlyticsLogger.getInstance().log(crashlyticsLogText)
                } catch (e: IllegalStateException) {
                    AppLogger.logError("Exception logging to firebase crashlytics", e)
                }
                ResponseStatus.INVALID_TOKEN
            }

            else -> ResponseStatus.OTHER
        }
    }

    private fun errorResponse(error: Parking4411ResponseError?): ResponseStatus {
        // Only the exact message "payment_method_not_eligible" maps to INVALID_PAYMENT_METHOD. A
        // missing error, content or message falls through to OTHER.
        return when (error?.content?.message) {
            "payment_method_not_eligible" -> {
                ServiceLocator.trackEvent(
                    context,
                    "parking_session_start",
                    mapOf("status" to "payment_ineligible")
                )
                ResponseStatus.INVALID_PAYMENT_METHOD
            }

            else -> ResponseStatus.OTHER
        }
    }
}
