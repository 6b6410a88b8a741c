package nl.talririx.parking.domain.repository

import android.content.Context
import logging2.AppLogger
import com.google.gson.Gson
import crashlytics.CrashlyticsLogger
import flow.internal.StateFlowSource
import logging.LogCategory
import alerts2.LoggerProvider
import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.Parking4411Result
import nl.talririx.parking.domain.repository.customer.DefaultCustomerRepository
import nl.talririx.parking.domain.util.ParkingPreferences
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import xor.XorCipher

/**
 * Parking customer lookups and license plates, with progress logged to the parking logger and
 * Crashlytics; current customer fields are read from the state flow.
 */
class ParkingRepository(
    val context: Context,
    private val customerRepository: DefaultCustomerRepository,
    private val customer: StateFlowSource<Customer?>
) {
    /**
     * One shared instance, built through SingletonHolder from the primary constructor.
     */
    companion object : SingletonHolder<ParkingRepository>(::ParkingRepository) {
        var DEBUG_MODE: Boolean = false
            private set

        val gson: Gson = Gson()

        // Describes why a customer number can't be used: missing or empty
        private fun String?.nullOrEmptyString(): String {
            // Callers reach this only after isNullOrEmpty, so a non-null receiver is always the
            // empty string.
            return if (this == null) "null" else "''"
        }
    }

    suspend fun getCustomer(customerNumber: String?, type: String): Parking4411CustomerDto? {
        // A null or empty number returns null before any request is made.
        if (customerNumber.isNullOrEmpty()) {
            val message =
                "[ParkingRepository] Couldn't fetch customer because customer number is ${customerNumber.nullOrEmptyString()}"
            ServiceLocator.getEventTracker()
            LoggerProvider.getLogger(LogCategory.PARKING)?.warn("⚠️⚠️⚠️ $message ⚠️⚠️⚠️")
            // An IllegalStateException from the Crashlytics logger is caught so logging can't
            // abort the lookup.
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (ex: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
            }


            return null
        }

        ServiceLocator.getEventTracker()
        LoggerProvider.getLogger(LogCategory.PARKING)?.info("[ParkingRepository] Fetching customer $customerNumber...")
        try {
            CrashlyticsLogger.getInstance().log("[ParkingRepository] Fetching customer $customerNumber...")
        } catch (ex: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
        }

        // A fresh ParkingApiService is created for every call.
        val result = safeApiCall(0) {
            val apiService = ParkingApiService.create(context)
            apiService.customer(customerNumber)
        }

        AppLogger.getParkingLogger()
            .logToLoggerAndCrashlytics("[ParkingRepository] Server responded to customer fetching with `${result.debugMessage()}`")

        logApiCallAndGetResponseStatus(result)

        // Only a success carrying data yields a customer; every other result gives null.
        when (result) {
            is ResultWrapper.Success.ResponseWithData -> {
                val responseData = result.data

                AppLogger.getParkingLogger()
                    .logToLoggerAndCrashlytics("[ParkingRepository] Fetched customer $customerNumber as ${responseData.content} successfully!")

                return responseData.content
            }
            else -> {
                AppLogger.getParkingLogger()
                    .reportError("[ParkingRepository] Failed to fetch customer $customerNumber! `${result.debugMessage()}`", null)
                return null
            }
        }
    }

    suspend fun getCustomerByType(type: String): Parking4411CustomerDto? {
        val result = safeApiCall(0) {
            val apiService = ParkingApiService.create(context)
            apiService.customers()
        }

        ServiceLocator.getEventTracker()
        LoggerProvider.getLogger(LogCategory.PARKING)?.info("[ParkingRepository] get customers by type: ${result.debugMessage()}")
        try {
            CrashlyticsLogger.getInstance().log("[ParkingRepository] get customers by type: ${result.debugMessage()}")
        } catch (ex: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
        }

        logApiCallAndGetResponseStatus(result)

        when (result) {
            is ResultWrapper.Success.ResponseWithData -> {
                val responseData = result.data

                // Prefers the customer whose type is exactly "easy"; otherwise the first in the
                // list is used.
                var easyTypeCustomer = responseData.content.find { it.type == "easy" }

                if (easyTypeCustomer == null) {
                    // No customer of type easy found, falling back to the first available customer
                    ServiceLocator.getEventTracker()
                    LoggerProvider.getLogger(LogCategory.PARKING)?.info("[ParkingRepository] no customer with type easy found so setting the first available customer")
                    try {
                        CrashlyticsLogger.getInstance().log("[ParkingRepository] no customer with type easy found so setting the first available customer")
                    } catch (ex: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
                    }

                    // An empty list leaves this null, so nothing is saved and no email change is
                    // sent.
                    easyTypeCustomer = responseData.content.firstOrNull()
                }

                // Saving customer.
                easyTypeCustomer?.let {
                    saveCustomerInfo(it)
                }

                // Update parking email!
                if (easyTypeCustomer?.email.isNullOrEmpty() && easyTypeCustomer != null && easyTypeCustomer.number != null) {
                    customerRepository.changeEmail(
                        easyTypeCustomer.number,
                        ServiceLocator.getConfigurationManager().getCountryCode(context)
                    )
                }

                // May be null when the server returned no customers.
                return easyTypeCustomer
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Reads the flow's current value; null while no customer is set.
     */
    fun getCustomerEmail(): String? {
        return customer.value?.email
    }

    fun getCustomerNumber(): String? {
        return customer.value?.number
    }

    fun getCustomerPaymentMethod(): String? {
        return customer.value?.paymentMethod
    }

    suspend fun getLicensePlatesForCustomerNumber(customerNumber: String?): Parking4411Result<List<Parking4411LicensePlateDto>> {
        if (customerNumber.isNullOrEmpty()) {
            val message = "[ParkingRepository] Couldn't get license plate for customer number because customer number is ${customerNumber.nullOrEmptyString()}"
            ServiceLocator.getEventTracker()
            LoggerProvider.getLogger(LogCategory.PARKING)?.warn("⚠️⚠️⚠️ $message ⚠️⚠️⚠️")
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (ex: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
            }

            // Invalid input gives status OTHER, an empty list and no error type, with no request
            // sent.
            return Parking4411Result(
                ResponseStatus.OTHER,
                ArrayList(),
                null
            )
        }

        ServiceLocator.getEventTracker()
        LoggerProvider.getLogger(LogCategory.PARKING)?.info("[ParkingRepository] Fetching license plates for customer number $customerNumber...")
        try {
            CrashlyticsLogger.getInstance().log("[ParkingRepository] Fetching license plates for customer number $customerNumber...")
        } catch (ex: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
        }

        val result = safeApiCall(0) {
            val apiService = ParkingApiService.create(context)
            apiService.licensePlates(customerNumber)
        }

        AppLogger.getParkingLogger()
            .logToLoggerAndCrashlytics("[ParkingRepository] Server responded for $customerNumber with response: ${result.debugMessage()}")

        // The status is kept so both the success and failure results carry it.
        val status = logApiCallAndGetResponseStatus(result)

        return when (result) {
            is ResultWrapper.Success.ResponseWithData -> {
                AppLogger.getParkingLogger()
                    .logToLoggerAndCrashlytics("[ParkingRepository] License plates for customer $customerNumber found!\n${result.data.content}")

                // Successful lists go through handleLicensePlatesResult instead of being returned
                // directly.
                handleLicensePlatesResult(
                    Parking4411Result(
                        status,
                        result.data.content,
                        null
                    )
                )
            }
            else -> {
                AppLogger.getParkingLogger()
                    .logToLoggerAndCrashlytics("[ParkingRepository] No license plates for customer $customerNumber found, returning an empty list.")

                // Failures still return an empty list, with the error type taken from the result.
                Parking4411Result(
                    status,
                    ArrayList(),
                    errorType(result)
                )
            }
        }
    }

    fun getOAuthToken(): String? {
        val token = ParkingPreferences.getString(context, ParkingPreferences.PARKING_4411_AUTH_TOKEN)
        // The token is stored XOR-encoded; a missing or empty value returns null without decoding.
        return if (token.isNullOrEmpty()) null else XorCipher.decode(token)
    }

}
