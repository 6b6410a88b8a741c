package nl.talririx.parking.domain.repository

import text.Analytics
import android.content.Context
import logging.LogCategory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import alerts2.LoggerProvider
import logging2.AppLogger
import app.network.safeApiCall
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.ParkingDatabase
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao
import nl.talririx.parking.data.database.location.location.LocationDao
import nl.talririx.parking.data.database.location.zone.ZoneDao
import nl.talririx.parking.data.model.reponse.PaymentMethodsResponse
import nl.talririx.parking.di.CustomerRepositoryEntryPoint
import nl.talririx.parking.di.LicensePlateRepositoryEntryPoint
import nl.talririx.parking.di.ParkingDatabaseEntryPoint
import nl.talririx.parking.di.SessionRepositoryEntryPoint
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.Parking4411Result
import nl.talririx.parking.domain.repository.customer.CustomerEntityMapper
import nl.talririx.parking.domain.repository.customer.DefaultCustomerRepository
import nl.talririx.parking.domain.repository.license_plate.DefaultLicensePlateRepository
import nl.talririx.parking.domain.repository.license_plate.LicensePlateEntityMapper
import nl.talririx.parking.domain.repository.session.DefaultSessionRepository
import preferences.getDataStore
import services.ServiceLocator
import app.singleton.SingletonHolder

class ParkingRepository private constructor(val context: Context) {

    private val parkingApiService: ParkingApiService
    private val preferencesRepository: ParkingPreferencesRepository
    private val licensePlateRepository: DefaultLicensePlateRepository
    private val licensePlateMapper: LicensePlateEntityMapper
    private val customerRepository: DefaultCustomerRepository
    private val customerMapper: CustomerEntityMapper
    private val sessionRepository: DefaultSessionRepository
    private val customer: StateFlow<Customer?>
    private val parkingDatabase: ParkingDatabase
    private val locationDao: LocationDao
    private val zoneDao: ZoneDao
    private val geoHashDao: ZoneGeoHashDao
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope and with it the
     * customer collection.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The constructor is private, so instances are obtained only through this holder.
     */
    companion object : SingletonHolder<ParkingRepository>(::ParkingRepository) {
        const val TEST_USED_PASSWORD = "PLACEHOLDER_PASSWORD"
        const val TEST_USER_ID = "32400000000"
        const val TEST_IBAN = "NL00BANK0000000000"

        const val MORE_INFO_URL = "https://www.4411.be/"

        const val HISTORY_ITEMS_PER_PAGE = 100

        private const val TAG = "[ParkingRepository]"

        const val PENDING_PAYMENT = "pending_payment"

        val DEBUG_MODE = false

        private const val PARKING_ENDPOINT_FILE_NAME = "parking4411_endpoint_data"
        private const val PARKING_ENDPOINT_BE_FILE_NAME = "parking4411_endpoint_be_data"

        /**
         * Gson instance which can parse the Parking related dates
         */
        val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .create()

        // Describes a missing value for logging: "null" when absent, "''" when empty
        private fun String?.nullOrEmptyString(): String {
            // Callers use this only after isNullOrEmpty() is true, so a non-null value here is
            // always empty.
            return if (this == null) "null" else "''"
        }
    }

    init {
        parkingApiService = ParkingApiService.create(context)
        preferencesRepository = ParkingPreferencesRepository(getDataStore(context))
        licensePlateRepository = ServiceLocator.getEntryPoint(context, LicensePlateRepositoryEntryPoint::class.java).licensePlateRepository()
        licensePlateMapper = LicensePlateEntityMapper
        customerRepository = ServiceLocator.getEntryPoint(context, CustomerRepositoryEntryPoint::class.java).customerRepository()
        customerMapper = CustomerEntityMapper
        sessionRepository = ServiceLocator.getEntryPoint(context, SessionRepositoryEntryPoint::class.java).sessionRepository()
        parkingDatabase = ServiceLocator.getEntryPoint(context, ParkingDatabaseEntryPoint::class.java).database()
        locationDao = parkingDatabase.locationDao()
        zoneDao = parkingDatabase.zoneDao()
        geoHashDao = parkingDatabase.zoneGeoHashDao()

        // Collection starts at once and runs for the life of the scope. Reads before the first
        // emission see null, so callers must allow for a missing customer.
        customer = customerRepository
            .get()
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )
    }

    /**
     * Only the customer number is sent. This overload and the DTO one make the same call.
     */
    suspend fun getAvailablePaymentMethods(
        customer: Customer
    ): ResultWrapper<PaymentMethodsResponse> {
        val wrapper = safeApiCall {
            parkingApiService.availablePaymentMethods(customerNumber = customer.number)
        }

        // The logger may be null. The info line is then dropped, but the Crashlytics log is still
        // attempted.
        Analytics.prepareLogging()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "$TAG getAvailablePaymentMethods() ${wrapper.debugMessage()}"
        logger?.info(message)
        // Only IllegalStateException from Crashlytics is caught and logged. The API result is
        // still returned.
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        return wrapper
    }

    /**
     * Same as the Customer overload. Only the number is read from the DTO.
     */
    suspend fun getAvailablePaymentMethods(
        customer: Parking4411CustomerDto
    ): ResultWrapper<PaymentMethodsResponse> {
        val wrapper = safeApiCall {
            parkingApiService.availablePaymentMethods(customerNumber = customer.number)
        }

        Analytics.prepareLogging()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "$TAG getAvailablePaymentMethods() ${wrapper.debugMessage()}"
        logger?.info(message)
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        return wrapper
    }


    /**
     * Adds a plate for a customer. The Boolean is true only when the server accepted it. Missing
     * input returns INVALID_CONTENT with no error type and makes no network call.
     */
    private suspend fun addLicensePlate(
        licensePlate: String,
        country: Int,
        customerNumber: String?,
        phoneNumber: String?
    ): Parking4411Result<Boolean> {
        // The customer number is checked before the phone number, so when both are missing only
        // the customer number is reported.
        if (customerNumber.isNullOrEmpty()) {
            Analytics.prepareLogging()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message = "$TAG Couldn't add license plate because customer number is ${customerNumber.nullOrEmptyString()}"
            logger?.warn("⚠️⚠️⚠️ $message ⚠️⚠️⚠️")
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logException("Exception logging to firebase crashlytics", e)
            }

            return Parking4411Result(
                status = ResponseStatus.INVALID_CONTENT,
                response = false,
                error = null
            )
        }

        if (phoneNumber.isNullOrEmpty()) {
            Analytics.prepareLogging()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message = "$TAG Couldn't add license plate because phoneNumber is ${phoneNumber.nullOrEmptyString()}"
            logger?.warn("⚠️⚠️⚠️ $message ⚠️⚠️⚠️")
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logException("Exception logging to firebase crashlytics", e)
            }

            return Parking4411Result(
                status = ResponseStatus.INVALID_CONTENT,
                response = false,
                error = null
            )
        }

        // The server receives the upper-case country code.
        val countryCode = UserCountries.getCountryCode(country).uppercase()

        // The attempt is logged before the call so the inputs are recorded even if the request
        // never returns.
        Analytics.prepareLogging()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "$TAG Attempting to add license plate `$licensePlate`, `$customerNumber`, `$countryCode`, `$phoneNumber`"
        logger?.info(message)
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        val wrapper = safeApiCall {
            ParkingApiService
                .create(context)
                .addLicensePlate(
                    customerNumber = customerNumber,
                    licensePlate = licensePlate,
                    country = countryCode,
                    phoneNumber = phoneNumber
                )
        }
        // The status is derived once, before branching, and every result below carries it.
        val status = logApiCallAndGetResponseStatus(wrapper)

        // The raw server response is logged for every outcome, before the result is mapped.
        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.parkingLogger,
            message = "$TAG Server responded to add license plate `$licensePlate` attempt with response: ${wrapper.debugMessage()}"
        )

        when (wrapper) {
            is ResultWrapper.Success.EmptyResponse -> {
                return Parking4411Result(
                    status = status,
                    response = true,
                    error = null
                )
            }

            is ResultWrapper.Success.ResponseWithData -> {
                // A body alone is not success. The mapped status decides, for example when the
                // server returns error details in a body.
                if (status.isSuccess) {
                    // Handle the successful case here
                    AppLogger.logToLoggerAndCrashlytics(
                        logger = AppLogger.parkingLogger,
                        message = "$TAG Successfully added license plate `$licensePlate` to customer `$customerNumber`!"
                    )
                    // The success event is tracked only for a response with a body and a success
                    // status.
                    Analytics.trackEvent(
                        context = context,
                        name = "Parking_add_license_plate",
                        params = mapOf("status" to "success")
                    )
                    return Parking4411Result(
                        status = status,
                        response = true,
                        error = null
                    )
                } else {
                    AppLogger.reportError(
                        logger = AppLogger.parkingLogger,
                        message = "$TAG Failed to add license plate `$licensePlate` to customer `$customerNumber`! Server responded with ${wrapper.code} - ${wrapper.data}",
                        error = null
                    )
                    // The failure event carries the status description as its "status" parameter.
                    Analytics.trackEvent(
                        context = context,
                        name = "Parking_add_license_plate",
                        params = mapOf("status" to status.description)
                    )
                    // The error type is taken from the wrapper so callers can tell failure kinds
                    // apart. The Boolean result is still false.
                    val errorType = errorType(wrapper)

                    return Parking4411Result(
                        status = status,
                        response = false,
                        error = errorType
                    )
                }
            }

            else -> {
                AppLogger.reportError(
                    logger = AppLogger.parkingLogger,
                    message = "$TAG Failed to add license plate `$licensePlate` to customer `$customerNumber`! ${status.description}",
                    error = null
                )
                val errorType = errorType(wrapper)
                return Parking4411Result(
                    status = status,
                    response = false,
                    error = errorType
                )
            }
        }
    }
}
