package nl.talririx.parking.domain.repository

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dagger.hilt.android.EntryPointAccessors
import logcategory.LogCategory
import alerts2.LoggerProvider
import logutil.logException
import logutil.logToLoggerAndCrashlytics
import logutil.logger
import logutil.reportError
import network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.Parking4411ErrorDto
import nl.talririx.parking.di.CustomerRepositoryEntryPoint
import nl.talririx.parking.domain.model.Parking4411Error
import nl.talririx.parking.domain.model.Parking4411ErrorEntityMapper
import nl.talririx.parking.domain.model.Parking4411Result
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.repository.customer.DefaultCustomerRepository
import nl.talririx.parking.domain.util.ParkingSharedPrefUtil
import okhttp3.ResponseBody
import org.joda.time.DateTime
import services.ServiceLocator
import app.singleton.SingletonHolder

class ParkingRepository private constructor(
    val context: Context,
    private val preferencesRepository: ParkingPreferencesRepository,
    private val customerRepository: DefaultCustomerRepository,
) {

    companion object : SingletonHolder<ParkingRepository>({
        val preferencesRepository = ParkingPreferencesRepository.getInstance(it)
        val customerRepository = DefaultCustomerRepository.getInstance(it)
        ParkingRepository(it, preferencesRepository, customerRepository)
    }) {

        var DEBUG_MODE: Boolean = false
            private set
        // Any non-null string prints as '' because the only caller reaches this after
        // isNullOrEmpty, so a non-null value is always empty here.
        private fun nullOrEmptyString(string: String?) = string?.let { "''" } ?: "null"

        val gson = Gson()
    }

    internal fun errorType(result: ResultWrapper<*>): Parking4411Error {
        // Falls back to an UnknownException message with no details when the failed response
        // carries no parsable error content.
        val dto = parking4411ResponseError(result).content ?: Parking4411ErrorDto(Parking4411Error.UnknownException.message, emptyList())
        val entity = Parking4411ErrorEntityMapper.mapFromEntity(dto)
        return entity
    }

    /**
     * Deletes a [licensePlate] for [customerNumber].
     */
    suspend fun deleteLicensePlateForCustomer(licensePlate: String?, customerNumber: String?): Boolean {
        // Bails out before any network call; a null licensePlate is not checked and is passed
        // through.
        if (customerNumber.isNullOrEmpty()) {
            ServiceLocator.ensureInitialized()
            val parkingLogger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message = "[ParkingRepository] Couldn't delete license plate $licensePlate for customer, because customer number is ${nullOrEmptyString(customerNumber)}"
            parkingLogger?.warn("\u26a0\ufe0f\u26a0\ufe0f\u26a0\ufe0f $message \u26a0\ufe0f\u26a0\ufe0f\u26a0\ufe0f")
            try {
                // getInstance throws IllegalStateException when Firebase is not initialized; this
                // is caught so logging can never abort the delete.
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                logException("Exception logging to firebase crashlytics", e)
            }
            return false
        }

        ServiceLocator.ensureInitialized()
        val parkingLogger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "[ParkingRepository] Deleting license plate $licensePlate for customer $customerNumber..."
        parkingLogger?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            logException("Exception logging to firebase crashlytics", e)
        }

        val result = safeApiCall(0) {
            ParkingApiService.create(context).deleteLicencePlate(customerNumber, licensePlate)
        }.also {
            logToLoggerAndCrashlytics(logger, "[ParkingRepository] Server responded for customerNumber: $customerNumber, licensePlate: $licensePlate with response: ${it.debugMessage()}")
        }

        // Called for its logging; the returned status is not needed here.
        logApiCallAndGetResponseStatus(result)

        // The local customer record is changed only after the server confirms, so a failed call
        // leaves local and server data matching.
        return if (result is ResultWrapper.Success) {
            logToLoggerAndCrashlytics(logger, "[ParkingRepository] License plate $licensePlate successfully deleted for $customerNumber!")
            customerRepository.deleteLicensePlate(customerNumber, licensePlate)
            true
        } else {
            reportError(
                logger,
                "[ParkingRepository] License plate $licensePlate couldn't be deleted for $customerNumber! ${result.debugMessage()}",
                null
            )
            false
        }
    }

    suspend fun disableParkingAccount(): ResultWrapper<ResponseBody> {
        ServiceLocator.ensureInitialized()
        val parkingLogger = LoggerProvider.getLogger(LogCategory.PARKING)
        parkingLogger?.info("[ParkingRepository] Attempting to disable account...")
        try {
            FirebaseCrashlytics.getInstance().log("[ParkingRepository] Attempting to disable account...")
        } catch (e: IllegalStateException) {
            logException("Exception logging to firebase crashlytics", e)
        }
        val result = safeApiCall(0) {
            ParkingApiService.create(context, ParkingApiService.UrlTypes.ACCOUNT).disable()
        }

        logToLoggerAndCrashlytics(logger, "[ParkingRepository] Server responded to account disabling attempt with: ${result.debugMessage()}")

        logApiCallAndGetResponseStatus(result)

        // Only a response with data counts as disabled; any other result, including other Success
        // kinds, leaves all local account data untouched.
        if (result is ResultWrapper.Success.ResponseWithData) {
            logToLoggerAndCrashlytics(logger, "[ParkingRepository] Successfully disabled account!")

            // / Update shared prefs
            ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_NUMBER.save(context, "")

            // / Update Database
            EntryPointAccessors.fromApplication(context, CustomerRepositoryEntryPoint::class.java).customerRepository().deleteAll()

            preferencesRepository.getParkingAccountPhoneNumber().save("")

            // If there is no current user the flag is not set, but saveUser still runs.
            ServiceLocator.getConfigurationManager().getUserManager(context).getUser()?.has4411Account = false

            ServiceLocator.getConfigurationManager().getUserManager(context).saveUser()

        }

        return result
    }

    suspend fun getAllRecentSessions(page: Int): Parking4411Result<List<Parking4411Session>?> {
        // Joda's DateTime() uses the default time zone, so millis 0 formats as 1970-01-01 in UTC
        // but 1969-12-31 west of UTC; either way the since-date is the epoch, before any session
        // date.
        val dateSince = DateTime().withMillis(0).toString("yyyy-MM-dd")

        ServiceLocator.ensureInitialized()
        val parkingLogger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "[ParkingRepository] Fetching page number $page of all sessions..."
        parkingLogger?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            logException("Exception logging to firebase crashlytics", e)
        }

        val result = safeApiCall(0) {
            // Asks for up to 100 sessions per page; page size and page number are sent as strings.
            ParkingApiService.create(context).getSessions(dateSince, "100", page.toString())
        }.also {
            logToLoggerAndCrashlytics(logger, "[ParkingRepository] Server responded for sessions on page $page with response: ${it.debugMessage()}")
        }

        val responseStatus = logApiCallAndGetResponseStatus(result)
        // On failure the list is empty rather than null, and the mapped error is attached so
        // callers can tell an empty page from a failed one.
        return if (result is ResultWrapper.Success.ResponseWithData) {
            logToLoggerAndCrashlytics(logger, "[ParkingRepository] Fetched page $page of all sessions successfully!")
            Parking4411Result(
                responseStatus,
                result.data.content,
                null
            )
        } else {
            reportError(logger, "[ParkingRepository] Failed to fetch page $page of all sessions! ${responseStatus.description}", null)
            Parking4411Result(
                responseStatus,
                arrayListOf(),
                errorType(result)
            )
        }
    }
}
