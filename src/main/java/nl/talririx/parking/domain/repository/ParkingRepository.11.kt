package nl.talririx.parking.domain.repository

import android.content.Context
import applog.getParkingLogger
import applog.logException
import applog.logToLoggerAndCrashlytics
import applog.reportError
import com.google.gson.Gson
import crashlytics.CrashlyticsLogger
import http.ResponseContent
import logging.LogCategory
import alerts2.LoggerProvider
import logsetup.LogSetup
import app.network.safeApiCall
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.location.location.LocationDao
import nl.talririx.parking.data.model.request.ParkingEnableBody
import nl.talririx.parking.domain.model.Parking4411Result
import nl.talririx.parking.domain.util.ParkingPreferences
import app.singleton.SingletonHolder

class ParkingRepository constructor(
    private val context: Context,
    private val locationDao: LocationDao
) {

    suspend fun updateCustomer(
        firstName: String,
        lastName: String,
        street: String,
        postalCode: String,
        city: String,
        countryId: Int,
        languageId: Int,
        customerNumber: String?
    ): Boolean {
        // A null or empty customer number returns false without calling the server. The log
        // message shows "null" or '' so the two cases can be told apart.
        if (customerNumber == null || customerNumber.isEmpty()) {
            LogSetup.ensureInitialized()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message =
                "[ParkingRepository] Couldn't update customer because customer number is ${customerNumber.nullOrEmptyString()}"
            logger?.warn("\u26a0\ufe0f\u26a0\ufe0f\u26a0\ufe0f $message \u26a0\ufe0f\u26a0\ufe0f\u26a0\ufe0f")
            // CrashlyticsLogger can throw IllegalStateException here. It is only logged, so a
            // failure to log never stops the update.
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (e: IllegalStateException) {
                logException("Exception logging to firebase crashlytics", e)
            }
            return false
        }

        LogSetup.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "[ParkingRepository] Attempting to update customer `$customerNumber`"
        logger?.info(message)
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            logException("Exception logging to firebase crashlytics", e)
        }

        var result: Boolean

        val responseWrapper = safeApiCall(0) {
            ParkingApiService.create(getContext()).updateCustomer(
                customerNumber,
                firstName,
                lastName,
                street,
                postalCode,
                city,
                countryId,
                languageId
            )
        }

        getParkingLogger().logToLoggerAndCrashlytics("[ParkingRepository] updateCustomer with $customerNumber, $firstName, $lastName, $street, $postalCode, $city, $countryId, $languageId and response: ${responseWrapper.debugMessage()}")

        // Called for its logging side effect. The returned status is not used here, and the
        // outcome is decided by the wrapper type below.
        logApiCallAndGetResponseStatus(responseWrapper)
        // Only ResponseWithData counts as success. Any other Success variant also returns false.
        result = when (responseWrapper) {
            is ResultWrapper.Success.ResponseWithData -> {
                getParkingLogger()
                    .logToLoggerAndCrashlytics("[ParkingRepository] Successfully updated customer `$customerNumber`!")
                true
            }

            else -> {
                getParkingLogger().reportError(
                    "[ParkingRepository] Failed to update customer `$customerNumber`! `${responseWrapper.debugMessage()}`",
                    null
                )
                false
            }
        }

        return result
    }

    suspend fun updateParkingData(forceDownload: Boolean, userCountry: Int): Boolean {
        val countryCode = UserCountries.getCountryCode(userCountry)
        LogSetup.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message =
            "[ParkingRepository] ${if (forceDownload) "Force-" else ""}Updating parking data for country `$countryCode`..."
        logger?.info(message)
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            logException("Exception logging to firebase crashlytics", e)
        }

        // Without a stored "last checked" key for this country it returns false before any network
        // call. The "Updating" message above has already been logged by then, but no failure is
        // reported.
        val timeOfLastCheck = getLastCheckedPreferenceForCountry(userCountry) ?: return false

        // The current number of stored locations is read before the request and sent along with
        // it.
        val rowCount = locationDao.getLocationCount().toInt()

        val responseWrapper = safeApiCall(0) {
            // A forced download sends 0 instead of the stored time of the last successful update.
            val lastSuccessfulUpdate = if (forceDownload) {
                0L
            } else {
                ParkingPreferences.getLong(getContext(), timeOfLastCheck)
            }
            ParkingApiService.create(getContext()).getLocationData(
                rowCount,
                lastSuccessfulUpdate
            )
        }

        getParkingLogger().logToLoggerAndCrashlytics("[ParkingRepository] Server responded to${if (forceDownload) " force" else ""} update of parking data with `${responseWrapper.debugMessage()}`")

        logApiCallAndGetResponseStatus(responseWrapper)
        return when (responseWrapper) {
            is ResultWrapper.Success.ResponseWithData -> {
                getParkingLogger()
                    .logToLoggerAndCrashlytics("[ParkingRepository] ${if (forceDownload) "Force-" else ""}Updated parking data for `$countryCode` successfully!")
                // The locations are saved before the timestamp is stored. If saving throws, the
                // timestamp stays at its old value, so the next non-forced call asks again from
                // the earlier time.
                saveParkingLocationsToDatabase(userCountry, responseWrapper.data.byteStream())
                ParkingPreferences.saveLong(
                    context,
                    timeOfLastCheck,
                    System.currentTimeMillis()
                )
                true
            }

            else -> {
                getParkingLogger().reportError(
                    "[ParkingRepository] Failed to ${if (forceDownload) "force " else ""}update the parking data for `$countryCode`",
                    null
                )
                false
            }
        }
    }

    suspend fun verifyPhone(
        nonFormattedPhoneNumber: String,
        country: Int,
        verificationCode: String
    ): Parking4411Result<ResultWrapper<ResponseContent>?> {
        LogSetup.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info("[ParkingRepository] Attempting to verify phone number...")
        try {
            CrashlyticsLogger.getInstance().log("[ParkingRepository] Attempting to verify phone number...")
        } catch (e: IllegalStateException) {
            logException("Exception logging to firebase crashlytics", e)
        }
        val responseWrapper = safeApiCall(0) {
            // Verification goes to the ACCOUNT URL type, while the other calls use the default
            // one.
            ParkingApiService.create(
                getContext(),
                ParkingApiService.UrlTypes.ACCOUNT
            ).enable(
                ParkingEnableBody(
                    FormattedPhoneNumber(nonFormattedPhoneNumber, country).phoneNumber,
                    verificationCode
                )
            )
        }
        LogSetup.ensureInitialized()
        val responseLogger = LoggerProvider.getLogger(LogCategory.PARKING)
        val responseMessage =
            "[ParkingRepository] Server responded to phone number verfication attempt with `${responseWrapper.debugMessage()}`"
        responseLogger?.info(responseMessage)
        try {
            CrashlyticsLogger.getInstance().log(responseMessage)
        } catch (e: IllegalStateException) {
            logException("Exception logging to firebase crashlytics", e)
        }
        val remoteResult = logApiCallAndGetResponseStatus(responseWrapper)

        // An error type is only worked out for Error wrappers. Every other outcome, including
        // success, carries null.
        return if (responseWrapper is ResultWrapper.Error) {
            Parking4411Result(
                remoteResult,
                responseWrapper,
                errorType(responseWrapper)
            )
        } else {
            Parking4411Result(
                remoteResult,
                responseWrapper,
                null
            )
        }
    }

    companion object : SingletonHolder<ParkingRepository>(::ParkingRepository) {

        /**
         * Readable everywhere, but it can only be changed from inside this class.
         */
        var DEBUG_MODE: Boolean = false
            private set

        val gson: Gson = Gson()

        // Describes a missing customer number in log messages
        private fun String?.nullOrEmptyString(): String = if (this == null) "null" else "''"

    }
}
