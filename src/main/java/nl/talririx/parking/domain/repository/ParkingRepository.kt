/*
 * Connects the parking features to the remote parking API, a local database and shared
 * preferences. Nearly every public call follows the same path: log the attempt, run the request
 * through safeApiCall, then pass the ResultWrapper to logApiCallAndGetResponseStatus, which logs
 * it and turns its HTTP code into a ResponseStatus. The call then branches on the wrapper type to
 * build a Boolean, a Parking4411Result or null, and on failure uses errorType to decode the error
 * body. Successful calls write state back locally: customer details go to preferences and the
 * customer table, license plates to a JSON preference and the plate table, and the parking zone
 * map to the location, zone and geohash tables. The current customer is read synchronously from a
 * StateFlow that mirrors the customer table, so the getters built on it return null until that
 * flow has emitted. Card setup is a chain in which createAlias, createOgone and setCreditCardCall
 * each run only when the step before it returned data.
 */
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
import nl.talririx.R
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
import app.preferences2.PreferenceStore.getDataStore
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import nl.talririx.models.data.preferences.AppPreference
import nl.talririx.parking.data.model.reponse.Parking4411Alias
import nl.talririx.parking.data.model.reponse.Parking4411ResponseError
import nl.talririx.parking.data.model.request.ParkingOgonePostBody
import nl.talririx.parking.domain.util.CreditcardUtil
import nl.talririx.parking.domain.util.ParkingPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import app.coroutines.CoroutineLauncher.launch as launchIO
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.util.Date
import app.services.ServiceLocator.ensureInitialized as ensureLoggingInitialized
import nl.talririx.parking.data.model.Parking4411ErrorDto
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.data.model.reponse.Parking4411ResponseStatus
import nl.talririx.parking.data.model.reponse.ParkingResponseAllZones
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411Error
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.model.Parking4411ZoneGeoHash
import nl.talririx.parking.domain.util.ParkingSharedPrefUtil
import app.util.gunzipStream
import retrofit2.Response
import xor.XorCipher
import logutil.LogUtils
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.parking.data.model.reponse.MandateParkingResponse
import nl.talririx.parking.data.model.request.ParkingEnableBody
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import dagger.hilt.android.EntryPointAccessors
import logutil.logException
import logutil.logToLoggerAndCrashlytics
import logutil.logger
import logutil.reportError
import nl.talririx.parking.domain.model.Parking4411ErrorEntityMapper
import nl.talririx.parking.domain.model.Parking4411Session
import okhttp3.ResponseBody
import org.joda.time.DateTime
import androidx.annotation.WorkerThread
import java.lang.Deprecated
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.parking.data.model.reponse.Parking4411ResponseSession
import app.util.formatDate
import nl.talririx.parking.domain.model.Parking4411Token
import androidx.room.Transaction
import kotlinx.coroutines.withContext
import app.services.ServiceLocator.ensureInitialized as ensureLoggingReady
import nl.talririx.parking.data.model.request.ParkingMigrationBody
import nl.talririx.parking.domain.model.encodePersonalData
import com.google.android.gms.maps.model.LatLng
import app.network.retryWithDelay
import nl.talririx.parking.data.model.reponse.ParkingResponseLocation
import nl.talririx.parking.data.model.reponse.ParkingResponseZone
import nl.talririx.parking.domain.util.ParkingLogBackUtil
import logging2.AppLogger.getParkingLogger
import app.services.ServiceLocator as LogSetup

/**
 * Instances come only from the companion, which hands this private constructor to SingletonHolder.
 * Every dependency is resolved once in init from the given Context, and because context is a val
 * property that Context is kept for as long as the repository lives.
 */
class ParkingRepository private constructor(val context: Context) {

    /**
     * Built once in init, but only the two getAvailablePaymentMethods overloads use this field.
     * Every other request in the class builds its own ParkingApiService from context, some of them
     * with the ACCOUNT URL type.
     */
    private val parkingApiService: ParkingApiService
    private val preferencesRepository: ParkingPreferencesRepository
    private val licensePlateRepository: DefaultLicensePlateRepository
    private val licensePlateMapper: LicensePlateEntityMapper
    private val customerRepository: DefaultCustomerRepository
    private val customerMapper: CustomerEntityMapper
    private val sessionRepository: DefaultSessionRepository
    /**
     * Snapshot source for getCustomerEmail, getCustomerNumber and getCustomerPaymentMethod, and
     * through them for customerPaymentMethod, hasCustomerPaymentMethod and the default customer
     * number of startParkingSession. It holds null until the customer repository's flow first
     * emits, and afterwards holds whatever that flow last produced.
     */
    private val customer: StateFlow<Customer?>
    private val parkingDatabase: ParkingDatabase
    private val locationDao: LocationDao
    private val zoneDao: ZoneDao
    private val geoHashDao: ZoneGeoHashDao
    /**
     * Runs the eager stateIn collection that feeds customer. The SupervisorJob keeps a failure in
     * one child coroutine from cancelling the scope's other children.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** The current customer's payment method as its ParkingPaymentMethod value; NONE without a customer. */
    val customerPaymentMethod: String
        /**
         * Without this JvmName the property getter would compile to getCustomerPaymentMethod(),
         * which has the same JVM signature as the function of that name below, so the class would
         * not compile. When the snapshot is null or has no payment method, the getter returns
         * NONE's value.
         */
        @JvmName("customerPaymentMethodOrNone")
        get() = getCustomerPaymentMethod() ?: ParkingPaymentMethod.NONE.value

    /**
     * The companion is the singleton holder: it receives the constructor reference and builds the
     * single instance. As a result, all callers share one API service, one set of DAOs and one
     * customer flow.
     */
    companion object : SingletonHolder<ParkingRepository>(::ParkingRepository) {
        const val TEST_USED_PASSWORD = "PLACEHOLDER_PASSWORD"
        const val TEST_USER_ID = "32400000000"
        const val TEST_IBAN = "NL00BANK0000000000"

        const val MORE_INFO_URL = "https://www.4411.be/"

        /**
         * Page size for session history. getAllRecentSessions and getRunningParkingSessions send
         * the same figure as the string literal "100" rather than reading this constant.
         */
        const val HISTORY_ITEMS_PER_PAGE = 100

        private const val TAG = "[ParkingRepository]"

        /**
         * The same text is the notification name that saveCustomerInfo looks for, written there as
         * a literal, to set the payment-pending preference.
         */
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
            // Callers reach this only inside isNullOrEmpty guards, so any non-null receiver here
            // is empty. The '' branch therefore means an empty value, never a non-empty one.
            return if (this == null) "null" else "''"
        }

        /**
         * The extension above and this function would both compile to a static method taking and
         * returning a String; the JvmName gives this one a different JVM name so both can exist.
         * createMandate and deleteLicensePlateForCustomer call this form.
         */
        @JvmName("nullOrEmptyStringOf")
        private fun nullOrEmptyString(value: String?) = if (value == null) "null" else "''"
    }

    /**
     * Order matters only for the last assignments. locationDao, zoneDao and geoHashDao read
     * parkingDatabase, and customer reads customerRepository, so each must come after the field it
     * uses. The two mapper fields hold the mapper objects themselves, not new instances.
     */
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

        // SharingStarted.Eagerly starts collecting as soon as the repository is built, so the
        // snapshot usually fills in before anyone reads it. Before the first database emission,
        // readers see the initialValue null.
        customer = customerRepository
            .get()
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )
    }

    suspend fun getAvailablePaymentMethods(
        customer: Customer
    ): ResultWrapper<PaymentMethodsResponse> {
        // The request runs first, and the log line describes its outcome. The wrapper is returned
        // untouched and no ResponseStatus is derived here, so callers branch on Success, Error or
        // Exception themselves.
        val wrapper = safeApiCall {
            parkingApiService.availablePaymentMethods(customerNumber = customer.number)
        }

        ServiceLocator.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "$TAG getAvailablePaymentMethods() ${wrapper.debugMessage()}"
        logger?.info(message)
        // An IllegalStateException from the crash logger is caught and logged, so a crash-logging
        // failure never fails the request. The same try/catch guard follows the crash-logger call
        // wherever this class logs an attempt or a warning.
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        return wrapper
    }

    /**
     * Identical to the Customer overload except for the parameter type. Both read only the
     * customer number, so any change to the request or its logging has to be made in both.
     */
    suspend fun getAvailablePaymentMethods(
        customer: Parking4411CustomerDto
    ): ResultWrapper<PaymentMethodsResponse> {
        val wrapper = safeApiCall {
            parkingApiService.availablePaymentMethods(customerNumber = customer.number)
        }

        ServiceLocator.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "$TAG getAvailablePaymentMethods() ${wrapper.debugMessage()}"
        logger?.info(message)
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        return wrapper
    }


    private suspend fun addLicensePlate(
        licensePlate: String,
        country: Int,
        customerNumber: String?,
        phoneNumber: String?
    ): Parking4411Result<Boolean> {
        // The guards run before any network call. A null or empty customer number or phone number
        // gives INVALID_CONTENT with content false and no error, and the warning names which value
        // was missing, for example 'null' for an absent customer number.
        if (customerNumber.isNullOrEmpty()) {
            ServiceLocator.ensureInitialized()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message = "$TAG Couldn't add license plate because customer number is ${customerNumber.nullOrEmptyString()}"
            logger?.warn("⚠️⚠️⚠️ $message ⚠️⚠️⚠️")
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }

            return Parking4411Result(
                responseStatus = ResponseStatus.INVALID_CONTENT,
                content = false,
                error = null
            )
        }

        if (phoneNumber.isNullOrEmpty()) {
            ServiceLocator.ensureInitialized()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message = "$TAG Couldn't add license plate because phoneNumber is ${phoneNumber.nullOrEmptyString()}"
            logger?.warn("⚠️⚠️⚠️ $message ⚠️⚠️⚠️")
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }

            return Parking4411Result(
                responseStatus = ResponseStatus.INVALID_CONTENT,
                content = false,
                error = null
            )
        }

        // The integer country becomes an upper-cased code before it is sent. The server and the
        // log line therefore see the same form that saveParkingLocationsToDatabase uses as its ID
        // prefix.
        val countryCode = UserCountries.getCountryCode(country).uppercase()

        ServiceLocator.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "$TAG Attempting to add license plate `$licensePlate`, `$customerNumber`, `$countryCode`, `$phoneNumber`"
        logger?.info(message)
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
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
        // The status comes only from the HTTP code in getResponseStatus. For example, a 400 whose
        // body message is payment_method_not_eligible becomes INVALID_PAYMENT_METHOD, and a 401
        // becomes INVALID_TOKEN after a logout event is tracked.
        val status = logApiCallAndGetResponseStatus(wrapper)

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.getParkingLogger(),
            message = "$TAG Server responded to add license plate `$licensePlate` attempt with response: ${wrapper.debugMessage()}"
        )

        // An empty success counts as added without checking the status. Because getResponseStatus
        // maps only 200 to OK, a 204 with no body gives status OTHER but content true. A response
        // with data counts as added only when status.isSuccess, and Error or Exception wrappers
        // take the else branch with a decoded error.
        when (wrapper) {
            is ResultWrapper.Success.EmptyResponse -> {
                return Parking4411Result(
                    responseStatus = status,
                    content = true,
                    error = null
                )
            }

            is ResultWrapper.Success.ResponseWithData -> {
                if (status.isSuccess) {
                    // Handle the successful case here
                    AppLogger.logToLoggerAndCrashlytics(
                        logger = AppLogger.getParkingLogger(),
                        message = "$TAG Successfully added license plate `$licensePlate` to customer `$customerNumber`!"
                    )
                    Analytics.trackEvent(
                        context = context,
                        name = "Parking_add_license_plate",
                        params = mapOf("status" to "success")
                    )
                    return Parking4411Result(
                        responseStatus = status,
                        content = true,
                        error = null
                    )
                } else {
                    AppLogger.reportError(
                        logger = AppLogger.getParkingLogger(),
                        message = "$TAG Failed to add license plate `$licensePlate` to customer `$customerNumber`! Server responded with ${wrapper.code} - ${wrapper.data}",
                        throwable = null
                    )
                    Analytics.trackEvent(
                        context = context,
                        name = "Parking_add_license_plate",
                        params = mapOf("status" to status.description)
                    )
                    // For a response with data, errorType finds no errorBody to parse, because
                    // only Error wrappers carry one. It therefore falls back to the
                    // UnknownException message.
                    val errorType = errorType(wrapper)

                    return Parking4411Result(
                        responseStatus = status,
                        content = false,
                        error = errorType
                    )
                }
            }

            else -> {
                AppLogger.reportError(
                    logger = AppLogger.getParkingLogger(),
                    message = "$TAG Failed to add license plate `$licensePlate` to customer `$customerNumber`! ${status.description}",
                    throwable = null
                )
                val errorType = errorType(wrapper)
                return Parking4411Result(
                    responseStatus = status,
                    content = false,
                    error = errorType
                )
            }
        }
    }

    /**
     * Only the country values 0 and 1 have a last-checked preference. Any other value returns
     * null, and updateParkingData then returns false before building a request.
     */
    private fun getLastCheckedPreferenceForCountry(countryCode: Int): AppPreference<Long>? {
        return when (countryCode) {
            0 -> ParkingPreferences.PARKING_LOCATIONS_LAST_CHECKED_IF_MODIFIED
            1 -> ParkingPreferences.PARKING_LOCATIONS_BE_LAST_CHECKED_IF_MODIFIED
            else -> null
        }
    }

    /**
     * First step of the card setup chain that setCreditCard starts. It asks the server for an
     * alias and hands the alias to createOgone, which in turn calls setCreditCardCall. The Boolean
     * is true only when all three requests return data; the first step that fails returns false
     * and stops the chain.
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
        try {
            CrashlyticsLogger.getInstance().log(logText)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        // Accept and decline URLs are the same redirect URI built from the app's own scheme, so
        // both outcomes return into the app the same way.
        val callResponse = safeApiCall(0) {
            ParkingApiService
                .create(context)
                .createAlias(
                    customerNumber = customerNumber,
                    acceptUrl = getRedirectUri(),
                    declineUrl = getRedirectUri()
                )
        }

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.getParkingLogger(),
            message = "[ParkingRepository] Server responded to alias creation for customer `$customerNumber` with `${callResponse.debugMessage()}`"
        )

        // Called only for its logging and status side effects. The decision below depends on the
        // wrapper type alone, not on the returned status.
        logApiCallAndGetResponseStatus(callResponse)

        if (callResponse !is ResultWrapper.Success.ResponseWithData) {
            AppLogger.reportError(
                logger = AppLogger.getParkingLogger(),
                message = "[ParkingRepository] Couldn't create an alias for customer `$customerNumber`! `${callResponse.debugMessage()}`",
                null
            )

            return false
        }

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.getParkingLogger(),
            message = "[ParkingRepository] Alias for customer `$customerNumber` created successfully!",
        )

        // callResponse.data.content is the alias object. createOgone posts its action, pspid,
        // URLs, signature and alias onward.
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
     * Posts the card details, together with the alias fields, to the path named by alias.action. A
     * response with data continues to setCreditCardCall; any other wrapper stops the chain with
     * false.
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
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        val callResponse = safeApiCall(0) {
            // The target path comes from the server's alias response. The expiry goes out in short
            // form through CreditcardUtil.formatExpiryShort, while setCreditCardCall later
            // receives the long form.
            ParkingApiService
                .create(context)
                .ogone(
                    path = alias.action,
                    parkingOgonePostBody = ParkingOgonePostBody(
                        pspid = alias.pspid,
                        acceptUrl = alias.accepturl,
                        exceptionUrl = alias.exceptionurl,
                        shaSign = alias.shasign,
                        alias = alias.alias,
                        cardNumber = cardNumber,
                        cardName = cardName,
                        cvc = cardCvc,
                        ed = CreditcardUtil.formatExpiryShort(cardExpiry),
                    )
                )
        }

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.getParkingLogger(),
            message = "[ParkingRepository] Server responded to Ogone creation for customer `$customerNumber` with `${callResponse.debugMessage()}`"
        )

        val responseStatus = logApiCallAndGetResponseStatus(callResponse)

        if (callResponse !is ResultWrapper.Success.ResponseWithData) {
            AppLogger.reportError(
                logger = AppLogger.getParkingLogger(),
                message = "[ParkingRepository] Failed to create an Ogone for customer `$customerNumber`! ${responseStatus.description}",
                null
            )

            return false
        }

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.getParkingLogger(),
            message = "[ParkingRepository] Successfully create Ogone for customer `$customerNumber`!",
        )

        // Only the card number censored with the mask character X and the long-form expiry go on
        // to setCreditCardCall and the stored preferences. The CVC is not passed beyond the
        // request above.
        val cardNumberCensored = CreditcardUtil.censorCardNumber(cardNumber, "X")
        val cardExpiryLong = CreditcardUtil.formatExpiryLong(cardExpiry)

        return setCreditCardCall(customerNumber, alias.alias, cardName, cardNumberCensored, cardExpiryLong)
    }

    /**
     * Joins the app's URL scheme string resource with ://parking4411. createAlias passes the
     * result as both the accept and the decline URL.
     */
    private fun getRedirectUri(): String {
        return "${context.getString(R.string.talririx_url_scheme)}://parking4411"
    }

    /**
     * Maps the wrapper's result code to a ResponseStatus: null gives NO_RESPONSE, 200 gives OK,
     * 404 NOT_FOUND, 401 INVALID_TOKEN, and 400 a status read from the error body. Every other
     * code, including 201, 204 and 500, gives OTHER. Codes 404, 500, 400 and 401 are also logged
     * or reported on the way.
     */
    private fun getResponseStatus(wrapper: ResultWrapper<*>?): ResponseStatus {
        if (wrapper == null) {
            return ResponseStatus.NO_RESPONSE
        }

        return when (wrapper.getResultCode()) {
            200 -> ResponseStatus.OK
            404 -> {
                val crashlyticsLogText = "[ParkingRepository] Server responded with $wrapper"
                ServiceLocator.ensureInitialized()
                LoggerProvider.getLogger(LogCategory.PARKING)?.info(crashlyticsLogText)
                try {
                    CrashlyticsLogger.getInstance().log(crashlyticsLogText)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
                ResponseStatus.NOT_FOUND
            }

            500 -> {
                AppLogger.reportError(
                    logger = AppLogger.getParkingLogger(),
                    message = "[ParkingRepository] Server response with $wrapper",
                    null
                )
                ResponseStatus.OTHER
            }

            // A 400 returns straight out of the function with the status errorResponse reads from
            // the decoded body. Most callers later parse the same error body a second time through
            // errorType.
            400 -> {
                val error = this.parking4411ResponseError(wrapper)
                val crashlyticsLogText = "[ParkingRepository] Server responded with $wrapper and error = $error"
                AppLogger.reportError(
                    logger = AppLogger.getParkingLogger(),
                    message = crashlyticsLogText,
                    null
                )
                return errorResponse(error)
            }

            // Every 401 is tracked as parking_session_start with status logout, whichever request
            // produced it, and then maps to INVALID_TOKEN.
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
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
                ResponseStatus.INVALID_TOKEN
            }

            else -> ResponseStatus.OTHER
        }
    }

    /**
     * Only the message payment_method_not_eligible is recognised; it gives INVALID_PAYMENT_METHOD
     * and tracks a payment_ineligible event. Any other message, or a null error, content or
     * message, gives OTHER.
     */
    private fun errorResponse(error: Parking4411ResponseError?): ResponseStatus {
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

    /**
     * Normalises and caches a plate list, then returns the same result object. A null country on
     * each DTO is replaced by an empty string in place, and the list is written to a JSON
     * preference synchronously. The table update runs later in an IO coroutine, so it may not have
     * finished when the caller next reads the table.
     */
    private fun handleLicensePlatesResult(result: Parking4411Result<List<Parking4411LicensePlateDto>>): Parking4411Result<List<Parking4411LicensePlateDto>> {
        result.content.forEach {
            it.country = it.country ?: ""
        }

        // Always save the latest values
        ParkingSharedPrefUtil.PARKING_LICENSE_PLATES.set(
            context,
            Gson().toJson(result.content)
        )

        // For each plate, the stored row's lastUsed and the server's lastUsed are compared and the
        // later one is kept. For example, a stored value 5 and a server value 3 keep 5; if both
        // are null, lastUsed stays null. insertAll then writes the merged plates.
        launchIO(Dispatchers.IO) {
            result.content.map {
                val previousRaw = licensePlateRepository.getRaw(
                    it.number,
                    UserCountries.fromCountryCode(it.country)
                )


                LicensePlate(
                    licensePlate = it.number,
                    name = it.name ?: "",
                    country = UserCountries.fromCountryCode(it.country),
                    lastUsed = listOfNotNull(previousRaw?.lastUsed, it.lastUsed).maxOrNull()
                )

            }.also { plates ->
                // Always save the latest values
                licensePlateRepository.insertAll(licensePlates = plates)
            }
        }

        return result
    }

    /**
     * Performs actions on a ResultWrapper so we can use it for logging and tracking
     */
    private fun logApiCallAndGetResponseStatus(response: ResultWrapper<*>): ResponseStatus {
        // Log some information to Crashlytics
        when (response) {
            is ResultWrapper.Error -> {
                // Error wrappers are reported with their code, message and error body, and
                // Exception wrappers with their throwable. Both success shapes are logged at info
                // level with their code.
                AppLogger.reportError(
                    AppLogger.getParkingLogger(),
                    "[ParkingRepository] Server error response with ${response.code} and message ${response.message} and errorBody ${response.errorBody}",
                    null
                )
            }

            is ResultWrapper.Exception -> {
                AppLogger.reportError(
                    AppLogger.getParkingLogger(),
                    "[ParkingRepository] Server exception response with message ${response.debugMessage()}",
                    response.exception
                )
            }

            is ResultWrapper.Success.EmptyResponse -> {
                ensureLoggingInitialized()
                val logger = LoggerProvider.getLogger(LogCategory.PARKING)
                val message = "[ParkingRepository] Server emptyResponse with ${response.code}"
                logger?.info(message)
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }

            is ResultWrapper.Success.ResponseWithData -> {
                ensureLoggingInitialized()
                val logger = LoggerProvider.getLogger(LogCategory.PARKING)
                val message = "[ParkingRepository] Server responseWithData with ${response.code}"
                logger?.info(message)
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }

            else -> {
                // Reached only by wrapper types other than the four named ones. It logs
                // getResultCode() under the same text as a response with data.
                ensureLoggingInitialized()
                val logger = LoggerProvider.getLogger(LogCategory.PARKING)
                val message = "[ParkingRepository] Server responseWithData with ${response.getResultCode()}"
                logger?.info(message)
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
        }

        // Every API method calls this right after its request. The side effects in
        // getResponseStatus, such as the logout event on a 401, therefore happen even where the
        // caller ignores the returned status.
        return getResponseStatus(response)
    }

    /**
     * Always returns a value. An Error's errorBody is parsed with the date-aware companion Gson. A
     * parse failure, an Exception wrapper or any success wrapper falls through to a made-up error
     * with code 400 and the UnknownException message. Gson returns null for a null body, which
     * takes the same fallback.
     */
    private fun parking4411ResponseError(response: ResultWrapper<*>): Parking4411ResponseError {
        return when (response) {
            is ResultWrapper.Error -> {
                try {
                    gson.fromJson(
                        response.errorBody,
                        Parking4411ResponseError::class.java
                    )
                } catch (e: Exception) {
                    AppLogger.reportError(
                        AppLogger.getParkingLogger(),
                        "Couldn't parse error body json: ${response.errorBody}",
                        null
                    )
                    null
                }
            }

            is ResultWrapper.Exception -> {
                AppLogger.reportError(
                    AppLogger.getParkingLogger(),
                    "Couldn't parse error body since it was an exception: ${response.exception}",
                    response.exception
                )
                null
            }

            else -> {
                null
            }
        } ?: Parking4411ResponseError(
            status = Parking4411ResponseStatus(
                code = 400,
                text = Parking4411Error.UnknownException.message
            ),
            content = Parking4411ErrorDto(
                message = Parking4411Error.UnknownException.message,
                messageParams = listOf()
            )
        )
    }

    /**
     * A JsonSyntaxException is rethrown so that updateParkingData can report malformed data and
     * return false. An OutOfMemoryError on a large payload is reported and turned into null, which
     * makes the caller skip the database update. The use block closes the reader and, with it, the
     * decompressed stream.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun parseJsonParkingData(input: InputStream): ParkingResponseAllZones? {
        try {
            return InputStreamReader(input, "UTF-8").use { unzippedInputReader ->
                Gson().fromJson(
                    unzippedInputReader, ParkingResponseAllZones::class.java
                )
            }
        } catch (e: JsonSyntaxException) {
            throw e
        } catch (e: OutOfMemoryError) {
            AppLogger.reportError(
                AppLogger.getParkingLogger(),
                "[ParkingRepository] Out of memory while parsing json data",
                e
            )
            return null
        }
    }

    /**
     * Strips the + (and a trunk 0 after the country code) from known phone number prefixes.
     */
    private fun removePlusSignFromPhoneNumber(phoneNumber: String): String {
        // Each replacement runs in this order and applies to every occurrence. For example,
        // +31612345678 becomes 31612345678 and +3106123 becomes 316123. A number that starts with
        // none of the listed prefixes, such as +44, keeps its plus sign.
        return phoneNumber.replace("+316", "316")
            .replace("+3106", "316")
            .replace("+3204", "324")
            .replace("+4901", "491")
            .replace("+35206", "3526")
            .replace("+3306", "336")
            .replace("+3307", "337")
    }

    /**
     * A null body, or a null parse result after an out-of-memory error, returns without touching
     * the database. Otherwise the conversion and database work are launched on IO, and this method
     * returns before they finish.
     */
    private fun saveParkingLocationsToDatabase(countries: Int, gzipBody: InputStream?) {
        try {
            val data = gzipBody?.let {
                val parkingResponse = parseJsonParkingData(gzipBody.gunzipStream())
                parkingResponse
            } ?: return

            launchIO(Dispatchers.IO) {
                val zonesToSave = ArrayList<Parking4411Zone>()
                val locationsToSave = ArrayList<Parking4411Location>()
                val geoHashesToSave = ArrayList<Parking4411ZoneGeoHash>()

                // One counter numbers every zone location, zone and zoneless location in this
                // import, each prefixed with the upper-cased country code. For code BE, a first
                // zone with two ticket machines gives locations BE0 and BE1 and the zone BE2, and
                // the next zone's first location becomes BE3.
                var autoincrement = 0
                val countryCode = UserCountries.getCountryCode(countries).uppercase()

                data.zones.forEach { zoneResponse ->
                    val locationIdsForThisZone = ArrayList<String>()

                    // Each location keeps its zone's partner code and name. toParking4411Location
                    // reads coordinates in longitude, latitude order, taking index 1 as lat and
                    // index 0 as lng, and stores a five-character geohash of that point.
                    zoneResponse.ticket_machines.forEach { locationResponse ->
                        val location = locationResponse.toParking4411Location(
                            "$countryCode${autoincrement++}",
                            countries,
                            zoneResponse.partner_zone_code,
                            zoneResponse.partner_name
                        )
                        locationsToSave.add(location)
                        locationIdsForThisZone.add(location.databaseId)
                    }

                    // The zone is numbered after its own locations and stores their IDs. Zone rows
                    // therefore point at location rows by these generated strings, not by server
                    // IDs.
                    val zoneEntity = zoneResponse.toParking4411Zone(
                        "$countryCode${autoincrement++}",
                        countries,
                        locationIdsForThisZone
                    )
                    zonesToSave.add(zoneEntity)

                    // Each of the zone's geohashes becomes its own row, keyed by the zone's
                    // generated ID and the country value. getParkingZonesByGeoHashes queries this
                    // table.
                    zoneResponse.geohashes.forEach { geoHash ->
                        geoHashesToSave.add(
                            Parking4411ZoneGeoHash(zoneEntity.databaseId, countries, geoHash)
                        )
                    }
                }

                // Add zoneless locations
                data.zoneless.forEach { locationResponse ->
                    val location =
                        locationResponse.toParking4411Location("$countryCode${autoincrement++}", countries, null, null)
                    locationsToSave.add(location)
                }

                // Delete the zones and locations to start fresh, once all of them have converted
                zoneDao.clearParkingResponseZonesByCountry(countries)
                locationDao.clearParkingResponseLocationsByCountry(countries)
                geoHashDao.clearParkingResponseZoneGeoHashesByCountry(countries)

                // Always save the latest values
                locationDao.insertZoneless(
                    locationsToSave
                )
                // The clears and inserts are all scoped to this country value, so rows for other
                // countries stay as they are. Zone locations and zoneless locations go into the
                // location table together in the single insertZoneless call.
                zoneDao.insertZones(
                    zonesToSave
                )
                geoHashDao.insertZoneGeoHashes(
                    geoHashesToSave
                )

                ensureLoggingInitialized()
                val logger = LoggerProvider.getLogger(LogCategory.PARKING)
                val message =
                    "[ParkingRepository] Updated parking data. Locations: ${locationsToSave.size}, zones: ${zonesToSave.size}, zoneGeoHashes: ${geoHashesToSave.size}"
                logger?.info(message)
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
        } catch (e: JsonSyntaxException) {
            // Rethrown for updateParkingData. Any other exception raised before the launch is only
            // logged, and the caller then still returns true and stores the check time.
            throw e
        } catch (e: Exception) {
            ensureLoggingInitialized()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message = "[ParkingRepository] Exception while loading parking locations in database: $e"
            logger?.info(message)
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (crashlyticsException: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", crashlyticsException)
            }
        }
    }

    /**
     * True only for HTTP 400, read from the raw OkHttp response code.
     */
    private fun isBadRequest(response: Response<*>): Boolean {
        return when (response.raw().code) {
            400 -> true
            else -> false
        }
    }

    /**
     * Initiate the process of enabling phone number for a specific customer account.
     *
     * @param country as integer value.
     * @param nonFormattedPhoneNumber a non-formatted phone number.
     */
    suspend fun activatePhone(nonFormattedPhoneNumber: String, country: Int): Parking4411Result<out ResultWrapper<okhttp3.ResponseBody?>?> {
        // Starts phone activation against the ACCOUNT base URL by sending only the formatted phone
        // number. verifyPhone later calls the same enable endpoint with the verification code
        // added.
        ServiceLocator.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info("[ParkingRepository] Attempting to enable phone number for account...")
        try {
            FirebaseCrashlytics.getInstance().log("[ParkingRepository] Attempting to enable phone number for account...")
        } catch (exception: IllegalStateException) {
            LogUtils.logException("Exception logging to firebase crashlytics", exception)
        }

        // Do call
        val parking4411Response = safeApiCall(0) {
            val apiService = ParkingApiService.create(
                context,
                ParkingApiService.UrlTypes.ACCOUNT
            )

            val enableBody = ParkingEnableBody(
                FormattedPhoneNumber(nonFormattedPhoneNumber, country).phoneNumber
            )

            apiService.enable(enableBody)
        }

        LogUtils.logInfo(
            LogUtils.defaultLogger(),
            "[ParkingRepository] Server responded to activate phone number attempt with: ${parking4411Response.debugMessage()}"
        )

        // Handle response
        val status = logApiCallAndGetResponseStatus(parking4411Response)

        // Only a response with data marks the signed-in user account as having a parking account,
        // and only when such an account exists; the result then carries the whole wrapper as
        // content. Any other wrapper gives null content and a decoded error.
        return if (parking4411Response is ResultWrapper.Success.ResponseWithData) {
            LogUtils.logInfo(LogUtils.defaultLogger(), "[ParkingRepository] Successfully activated phone number!")
            ServiceLocator.getConfigurationManager().getImageLoader(context).userAccount?.setHas4411Account(true)
            return Parking4411Result(status, parking4411Response, null)
        } else {
            return Parking4411Result(status, null, errorType(parking4411Response))
        }
    }

    /**
     * Adds a license plate, together with a phone number, for a specified customer.
     *
     * @param licensePlate to enable.
     * @param country as integer value.
     * @param customerNumber To register the license plate to.
     * @param phoneNumber (optional) A non-formatted phone number.
     */
    suspend fun addLicensePlateWithPhoneNumber(licensePlate: String, country: Int, customerNumber: String, phoneNumber: String?): Parking4411Result<Boolean> {
        return addLicensePlate(licensePlate, country, customerNumber, phoneNumber)
    }

    /**
     * Returns the wrapper as it comes, with no logging, status mapping or local update.
     */
    suspend fun changeEmail(customerNumber: String, email: String): ResultWrapper<DefaultParkingResponse?> {
        return safeApiCall(0) {
            ParkingApiService.create(context).changeEmail(customerNumber, email)
        }
    }

    /**
     * Stores an empty string rather than removing the key. getOAuthToken treats an empty value as
     * absent, so it returns null afterwards.
     */
    fun clearOAuth() {
        ParkingPreferences.saveString(context, ParkingPreferences.PARKING_4411_AUTH_TOKEN, "")
    }

    /**
     * Creates a mandate to allow online payment for parking.
     *
     * @param returnUrl to return to after the mandate creation.
     * @param customerNumber To create the mandate for.
     */
    suspend fun createMandate(returnUrl: String, customerNumber: String?): MandateParkingResponse? {
        // A missing customer number returns null before any request. Otherwise the result is the
        // response data cast to MandateParkingResponse, and any other wrapper, an empty success
        // included, also gives null.
        if (customerNumber.isNullOrEmpty()) {
            ServiceLocator.ensureInitialized()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message = "[ParkingRepository] Couldn't create a mandate, because customer number is ${nullOrEmptyString(customerNumber)}"
            logger?.warn("⚠️⚠️⚠️ $message ⚠️⚠️⚠️")
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (exception: IllegalStateException) {
                LogUtils.logException("Exception logging to firebase crashlytics", exception)
            }
            return null
        }

        ServiceLocator.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "[ParkingRepository] Attempting to create a mandate for customer `$customerNumber` with return URL `$returnUrl`..."
        logger?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (exception: IllegalStateException) {
            LogUtils.logException("Exception logging to firebase crashlytics", exception)
        }

        // Do call
        val parking4411Response = safeApiCall(0) {
            val apiService = ParkingApiService.create(context)
            apiService.createMandate(customerNumber, returnUrl)
        }

        LogUtils.logInfo(
            LogUtils.defaultLogger(),
            "[ParkingRepository] Server responded to mandate creation attempt for customer `$customerNumber`, $returnUrl with `${parking4411Response.debugMessage()}`"
        )

        logApiCallAndGetResponseStatus(parking4411Response)

        // Handle response
        if (parking4411Response is ResultWrapper.Success.ResponseWithData) {
            LogUtils.logInfo(
                LogUtils.defaultLogger(),
                "[ParkingRepository] Successfully created a mandate for customer `$customerNumber` with return URL `$returnUrl`"
            )

            return parking4411Response.data as MandateParkingResponse?
        } else {
            LogUtils.logError(
                LogUtils.defaultLogger(),
                "[ParkingRepository] Mandate creation for customer `$customerNumber` with return URL `$returnUrl` failed! `${parking4411Response.debugMessage()}`",
                null
            )
        }

        return null
    }

    /**
     * Sets payment method with payload.
     *
     * @param customerNumber To register the payment details to.
     * @param alias of the credit card; a `4411_` prefix is removed before sending.
     * @param cardName for readability.
     * @param cardNumberCensored (ie `**** **** **** 1234`).
     * @param cardExpiryLong (ie `12/26`).
     */
    private suspend fun setCreditCardCall(
        customerNumber: String,
        alias: String,
        cardName: String,
        cardNumberCensored: String,
        cardExpiryLong: String
    ): Boolean {
        ServiceLocator.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "[ParkingRepository] Setting credit card payment method for customer `$customerNumber`"
        logger?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (exception: IllegalStateException) {
            LogUtils.logException("Exception logging to firebase crashlytics", exception)
        }

        val parking4411Response = safeApiCall(0) {
            val apiService = ParkingApiService.create(context)
            apiService.setPaymentMethod(
                customerNumber,
                alias.replace("4411_", ""),
                cardName,
                cardNumberCensored,
                cardExpiryLong
            )
        }

        LogUtils.logInfo(
            LogUtils.defaultLogger(),
            "[ParkingRepository] Server responded to setting payment method for customer `$customerNumber` with `${parking4411Response.debugMessage()}`"
        )

        // Handle response
        val status = logApiCallAndGetResponseStatus(parking4411Response)
        // Success means a response with data. An empty success or any failure returns false and
        // leaves the stored payment method and card number unchanged. On success, the stored
        // payment method becomes CREDITCARD and the censored number is saved, both passed through
        // XorCipher.encode as saveCustomerInfo does.
        var success = false
        if (parking4411Response is ResultWrapper.Success.ResponseWithData) {
            LogUtils.logInfo(
                LogUtils.defaultLogger(),
                "[ParkingRepository] Set credit card payment method for customer `$customerNumber` successfully! ${status.description}"
            )

            ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_PAYMENT_METHOD.save(context, XorCipher.encode(ParkingPaymentMethod.CREDITCARD.value))
            ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_CREDITCARD_NUMBER.save(context, XorCipher.encode(cardNumberCensored))
            success = true
        } else {
            LogUtils.logInfo(
                LogUtils.defaultLogger(),
                "[ParkingRepository] Failed to set credit card payment method for customer `$customerNumber`! `${parking4411Response.debugMessage()}`"
            )
        }

        return success // Return success.
    }

    /**
     * Decodes the wrapper's error body through parking4411ResponseError and falls back to the
     * UnknownException message when the decoded content is null. It then maps the DTO to a
     * Parking4411Error; the return type is non-null, so every failure result built with it carries
     * an error.
     */
    internal fun errorType(result: ResultWrapper<*>): Parking4411Error {
        val dto = parking4411ResponseError(result).content ?: Parking4411ErrorDto(Parking4411Error.UnknownException.message, emptyList())
        val entity = Parking4411ErrorEntityMapper.mapFromEntity(dto)
        return entity
    }

    /**
     * Deletes a [licensePlate] for [customerNumber].
     */
    suspend fun deleteLicensePlateForCustomer(licensePlate: String, customerNumber: String?): Boolean {
        // Bails out before any network call when there is no customer number.
        if (customerNumber.isNullOrEmpty()) {
            ServiceLocator.ensureInitialized()
            val parkingLogger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message = "[ParkingRepository] Couldn't delete license plate $licensePlate for customer, because customer number is ${nullOrEmptyString(customerNumber)}"
            parkingLogger?.warn("\u26a0\ufe0f\u26a0\ufe0f\u26a0\ufe0f $message \u26a0\ufe0f\u26a0\ufe0f\u26a0\ufe0f")
            try {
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

        // The server delete runs first. The local plate is removed through customerRepository only
        // after a Success, empty or with data, so a failed request leaves local data as it was.
        val result = safeApiCall(0) {
            ParkingApiService.create(context).deleteLicencePlate(customerNumber, licensePlate)
        }.also {
            logToLoggerAndCrashlytics(logger, "[ParkingRepository] Server responded for customerNumber: $customerNumber, licensePlate: $licensePlate with response: ${it.debugMessage()}")
        }

        logApiCallAndGetResponseStatus(result)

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
        // Uses the ACCOUNT base URL. The wrapper is returned in every case, but local cleanup
        // happens only for a response with data.
        val result = safeApiCall(0) {
            ParkingApiService.create(context, ParkingApiService.UrlTypes.ACCOUNT).disable()
        }

        logToLoggerAndCrashlytics(logger, "[ParkingRepository] Server responded to account disabling attempt with: ${result.debugMessage()}")

        logApiCallAndGetResponseStatus(result)

        // Cleanup does four things: it clears the stored customer number, deletes every customer
        // row through a freshly resolved customer repository, empties the stored account phone
        // number and marks the user account as having no parking account.
        if (result is ResultWrapper.Success.ResponseWithData) {
            logToLoggerAndCrashlytics(logger, "[ParkingRepository] Successfully disabled account!")

            // / Update shared prefs
            ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_NUMBER.save(context, "")

            // / Update Database
            EntryPointAccessors.fromApplication(context, CustomerRepositoryEntryPoint::class.java).customerRepository().deleteAll()

            preferencesRepository.parkingAccountPhoneNumber.save("")

            // If there is no current user the flag is not set; the user saves the flag itself.
            ServiceLocator.getConfigurationManager().getImageLoader(context).userAccount?.setHas4411Account(false)

        }

        return result
    }

    suspend fun getAllRecentSessions(page: Int): Parking4411Result<List<Parking4411Session>?> {
        // Millisecond 0 formatted as yyyy-MM-dd in the default time zone asks for sessions from
        // the Unix epoch onwards. In zones west of UTC, the formatted day is the one before the
        // epoch day.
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

        // The page size literal matches HISTORY_ITEMS_PER_PAGE. The page number is sent as given,
        // so callers decide where numbering starts.
        val result = safeApiCall(0) {
            ParkingApiService.create(context).getSessions(dateSince, "100", page.toString())
        }.also {
            logToLoggerAndCrashlytics(logger, "[ParkingRepository] Server responded for sessions on page $page with response: ${it.debugMessage()}")
        }

        val responseStatus = logApiCallAndGetResponseStatus(result)
        // On failure, this returns an empty list with the decoded error instead of null content.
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

    /**
     * Fetches one customer by number and returns its DTO. It returns null when the number is
     * missing or the request yields anything other than data. Unlike getCustomerByType, it does
     * not store the result; saveCustomerInfo has to be called to update the local copies.
     */
    suspend fun getCustomer(customerNumber: String?, type: String): Parking4411CustomerDto? {
        if (customerNumber.isNullOrEmpty()) {
            val message =
                "[ParkingRepository] Couldn't fetch customer because customer number is ${customerNumber.nullOrEmptyString()}"
            ServiceLocator.getEventTracker()
            LoggerProvider.getLogger(LogCategory.PARKING)?.warn("⚠️⚠️⚠️ $message ⚠️⚠️⚠️")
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

        val result = safeApiCall(0) {
            val apiService = ParkingApiService.create(context)
            apiService.customer(customerNumber)
        }

        AppLogger.getParkingLogger()
            .logToLoggerAndCrashlytics("[ParkingRepository] Server responded to customer fetching with `${result.debugMessage()}`")

        logApiCallAndGetResponseStatus(result)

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

    /**
     * Lists every customer on the account and picks one: the first of type easy, otherwise the
     * first in the list, otherwise null for an empty list. The picked customer is saved through
     * saveCustomerInfo before it is returned.
     */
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

                return easyTypeCustomer
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Reads the StateFlow snapshot without suspending. It returns null before the customer table
     * first emits, or when no customer row exists.
     */
    fun getCustomerEmail(): String? {
        return customer.value?.email
    }

    fun getCustomerNumber(): String? {
        return customer.value?.number
    }

    /**
     * hasCustomerPaymentMethod and customerPaymentMethod both build on this same snapshot.
     */
    fun getCustomerPaymentMethod(): String? {
        return customer.value?.paymentMethod
    }

    /** The logged-in customer, fetched by its number (the "easy" customer the account picks). */
    suspend fun getCustomer(): Parking4411CustomerDto? = getCustomer(getCustomerNumber(), "easy")

    /** The payment methods [customer] can choose (the legacy payment screen's name). */
    suspend fun getPaymentMethods(customer: Parking4411CustomerDto): ResultWrapper<PaymentMethodsResponse> =
        getAvailablePaymentMethods(customer)

    /** Switches [customer] to KPN pay: sets its payment method to [paymentMethod] (telco). */
    suspend fun enableKpnPay(customer: Parking4411CustomerDto, paymentMethod: ParkingPaymentMethod): ResultWrapper<DefaultParkingResponse> =
        setPaymentMethod(customer, paymentMethod)

    /**
     * A missing number returns OTHER with an empty list and makes no request. A response with data
     * is cached through handleLicensePlatesResult. Any other outcome returns an empty list with
     * the decoded error and leaves the cached plates as they were.
     */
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

        val status = logApiCallAndGetResponseStatus(result)

        return when (result) {
            is ResultWrapper.Success.ResponseWithData -> {
                AppLogger.getParkingLogger()
                    .logToLoggerAndCrashlytics("[ParkingRepository] License plates for customer $customerNumber found!\n${result.data.content}")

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

                Parking4411Result(
                    status,
                    ArrayList(),
                    errorType(result)
                )
            }
        }
    }

    /**
     * The token is stored XorCipher-encoded. A null or empty stored value returns null without
     * decoding.
     */
    fun getOAuthToken(): String? {
        val token = ParkingPreferences.getString(context, ParkingPreferences.PARKING_4411_AUTH_TOKEN)
        return if (token.isNullOrEmpty()) null else XorCipher.decode(token)
    }

    @WorkerThread
    suspend fun getParkingLocationDetailsFromCode(locationCode: String, countryCode: String):
            Parking4411Result<Parking4411Location?> {
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message =
            "[ParkingRepository] Trying to fetch parking location details for location code `$locationCode` and country code `$countryCode`..."
        logger?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        val result = safeApiCall(
            0,
            apiCall = {
                val parkings = ParkingApiService.create(context)
                parkings.parkingLocationDetails(locationCode, countryCode)
            }
        )
        AppLogger.getParkingLogger().logToLoggerAndCrashlytics(
            "[ParkingRepository] Fetching parking location `$locationCode` with countryCode `$countryCode` gave response: ${result.debugMessage()}",
        )
        val responseStatus = logApiCallAndGetResponseStatus(result)
        // A response with data always reports OK, whatever status the code mapped to. Other
        // outcomes keep the mapped status, with null content and a decoded error.
        return when (result) {
            is ResultWrapper.Success.ResponseWithData -> {
                AppLogger.getParkingLogger().logToLoggerAndCrashlytics("[ParkingRepository] Parking location details for location code `$locationCode` and country code `$countryCode` found!\n${result.data.content}")
                Parking4411Result(
                    responseStatus = ResponseStatus.OK,
                    content = result.data.content,
                    error = null
                )
            }
            else -> {
                AppLogger.getParkingLogger().logToLoggerAndCrashlytics("[ParkingRepository] No parking location details could be found for location code `$locationCode` and country code `$countryCode`...")
                Parking4411Result(
                    responseStatus = responseStatus,
                    content = null,
                    error = errorType(result)
                )
            }
        }
    }

    /**
     * Converts each GeoHash to its base-32 string for the geohash table query. The value returned
     * is ZoneDao.getZoneCount(), the zone table's row count.
     */
    suspend fun getParkingZonesByGeoHashes(geoHashes: List<GeoHash>): Int {
        geoHashDao.getZonesByGeoHashes(geoHashes.map { it.toBase32() })
        return zoneDao.getZoneCount()
    }

    @WorkerThread
    suspend fun getRunningParkingSessions(page: Int): Parking4411Result<List<Parking4411Session>> {
        // Date(0) formatted as yyyy-MM-dd asks from the epoch onwards, as getAllRecentSessions
        // does; only the endpoint differs.
        val modifiedSince = Date(0).formatDate("yyyy-MM-dd")

        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "[ParkingRepository] Fetching page number $page of all sessions..."
        logger?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        val result = safeApiCall(
            0,
            apiCall = {
                val parkings = ParkingApiService.create(context)
                parkings.getRunningSessions(modifiedSince, "100", "$page")
            }
        )

        AppLogger.getParkingLogger()
            .logToLoggerAndCrashlytics("[ParkingRepository] Server responded for sessions on page $page with response: ${result.debugMessage()}")
        val responseStatus = logApiCallAndGetResponseStatus(result)
        // On failure, returns an empty mutable list with the decoded error, so content is a list
        // in both branches.
        return when (result) {
            is ResultWrapper.Success.ResponseWithData -> {
                AppLogger.getParkingLogger()
                    .logToLoggerAndCrashlytics("[ParkingRepository] Fetched page $page of all sessions successfully!")
                Parking4411Result(
                    responseStatus = responseStatus,
                    content = result.data.content,
                    error = null
                )
            }
            else -> {
                AppLogger.reportError(
                    AppLogger.getParkingLogger(),
                    "[ParkingRepository] Failed to fetch page $page of all sessions! ${responseStatus.description}",
                    null
                )
                Parking4411Result(
                    responseStatus = responseStatus,
                    content = mutableListOf(),
                    error = errorType(result)
                )
            }
        }
    }

    @WorkerThread
    suspend fun getSession(sessionId: Int): Parking4411Result<Parking4411ResponseSession?>? {
        val result = safeApiCall(
            0,
            apiCall = {
                val parkings = ParkingApiService.create(context)
                parkings.getSession(sessionId)
            }
        )
        AppLogger.getParkingLogger().logToLoggerAndCrashlytics("[ParkingRepository] Fetching of parking session with id $sessionId gave response: ${result.debugMessage()}")
        val responseStatus = logApiCallAndGetResponseStatus(result)
        // There are four outcomes. An empty success gives NO_RESPONSE with no content or error.
        // Data with a success status gives the whole response as content. Data with any other
        // status gives null content and a decoded error. An Error or Exception makes the whole
        // method return null.
        return when (result) {
            is ResultWrapper.Success.EmptyResponse -> {
                AppLogger.reportError(
                    AppLogger.getParkingLogger(),
                    "[ParkingRepository] Server gave an empty response for parking session $sessionId with response $result",
                    null
                )
                Parking4411Result(
                    responseStatus = ResponseStatus.NO_RESPONSE,
                    content = null,
                    error = null
                )
            }
            is ResultWrapper.Success.ResponseWithData -> {
                if (responseStatus.isSuccess) {
                    Parking4411Result(
                        responseStatus = responseStatus,
                        content = result.data,
                        error = null
                    )
                } else {
                    AppLogger.reportError(
                        AppLogger.getParkingLogger(),
                        "[ParkingRepository] Failed to fetch parking session. Server gave responseWithData with ${result.data} and code ${result.code}",
                        null
                    )
                    Parking4411Result(
                        responseStatus = responseStatus,
                        content = null,
                        error = errorType(result)
                    )
                }
            }
            else -> null
        }
    }

    /**
     * Parking permission is decided entirely by the configuration manager for this context: the
     * user's account has a parking account.
     */
    val userCanPark: Boolean
        get() = ServiceLocator.getConfigurationManager().getImageLoader(context).userAccount?.has4411Account == true

    /**
     * Fetches a [Parking4411Token] from the web login token API.
     *
     * @return A [Parking4411Token] if retrieval is successful, `null` otherwise.
     */
    suspend fun getWebLoginToken(): Parking4411Token? {
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info("[ParkingRepository] Fetching web login token...")
        try {
            FirebaseCrashlytics.getInstance().log("[ParkingRepository] Fetching web login token...")
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        val wrapper = safeApiCall(0) { ParkingApiService.create(context).webLoginToken() }

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.getParkingLogger(),
            message = "[ParkingRepository] Server responded for fetching web login token with response: ${wrapper.debugMessage()}",
        )

        val responseStatus = logApiCallAndGetResponseStatus(wrapper)
        var token: Parking4411Token? = null

        // The token is the content of a response with data. Every other outcome, an empty success
        // included, is logged and returns null.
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
        val paymentMethod = getCustomerPaymentMethod()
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

        logApiCallAndGetResponseStatus(wrapper)

        // Validity depends on the exact code 204: a 200 with a body is still reported as invalid.
        // Error and Exception wrappers return false, with no logging beyond what
        // logApiCallAndGetResponseStatus already did.
        return when (wrapper) {
            is ResultWrapper.Success -> {
                when (wrapper.getResultCode()) {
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
                            "[ParkingRepository] Parking code $code is not valid. Status code: ${wrapper.getResultCode()} ${wrapper.debugMessage()}",
                            null
                        )
                        false
                    }
                }
            }
            else -> {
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
        // The phone number is formatted for the country and then loses its plus sign through
        // removePlusSignFromPhoneNumber; the password is sent as entered. The wrapper is returned
        // unchanged, and nothing is stored here.
        val formattedPhoneNumber = FormattedPhoneNumber(nonFormattedPhoneNumber, country)
        val formattedPhoneNumberWithoutSign =
            removePlusSignFromPhoneNumber(formattedPhoneNumber.phoneNumber)

        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info("[ParkingRepository] Attempting to login to account...")
        try {
            FirebaseCrashlytics.getInstance().log("[ParkingRepository] Attempting to login to account...")
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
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
            FirebaseCrashlytics.getInstance().log(responseMessage)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        logApiCallAndGetResponseStatus(wrapper)

        return wrapper
    }

    /**
     * Logs out of the parking account. On success, clears the stored account phone number
     * and tracks the logout.
     *
     * @return `true` if logout was successful, `false` otherwise.
     */
    suspend fun logout(): Boolean {
        // Any Success, empty or with data, counts as logged out and clears the stored account
        // phone number. The database tables are cleared separately by onLogOut, which this method
        // does not call.
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info("[ParkingRepository] Attempting to logout of account...")
        try {
            FirebaseCrashlytics.getInstance().log("[ParkingRepository] Attempting to logout of account...")
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        val wrapper = safeApiCall(0) { ParkingApiService.create(context).logout() }

        AppLogger.logToLoggerAndCrashlytics(
            logger = AppLogger.getParkingLogger(),
            message = "[ParkingRepository] Server responded to logout attempt with: ${wrapper.debugMessage()}",
        )

        logApiCallAndGetResponseStatus(wrapper)

        return when (wrapper) {
            is ResultWrapper.Success -> {
                AppLogger.logToLoggerAndCrashlytics(
                    logger = AppLogger.getParkingLogger(),
                    message = "[ParkingRepository] Logged out of account successfully!",
                )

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

	/**
	 * This annotation is java.lang.Deprecated, because the explicit import takes precedence over
	 * Kotlin's default one, so it needs no message. The method posts the customer number and OAuth
	 * token to the ACCOUNT base URL's migrate endpoint. Any Success returns true, anything else
	 * false, and the when as the let block's last expression supplies that Boolean.
	 */
	@Deprecated
	suspend fun migrateAccount(customerNumber: String, oAuthToken: String): Boolean = let {
		ensureLoggingReady()
		val logger = LoggerProvider.getLogger(LogCategory.PARKING)
		val message = "[ParkingRepository] Attempting to migrate account $customerNumber..."
		logger?.info(message)
		try {
			FirebaseCrashlytics.getInstance().log(message)
		} catch (exception: IllegalStateException) {
			AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
		}
		val response = safeApiCall(0) {
			ParkingApiService.create(context, ParkingApiService.UrlTypes.ACCOUNT).migrate(ParkingMigrationBody(customerNumber, oAuthToken))
		}
		AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] Server responded to account migration of $customerNumber with response ${response.debugMessage()}")
		logApiCallAndGetResponseStatus(response)
		when (response) {
			is ResultWrapper.Success -> {
				AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] Migrated account successfully!")
				true
			}
			else -> {
				AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] Failed to migrate account!")
				false
			}
		}
	}

	/**
	 * Clears the customer table and the four session tables: remote paging keys, session details,
	 * sessions and norsavex sessions. The location, zone and geohash tables are kept.
	 */
	@Transaction
	suspend fun onLogOut() {
		parkingDatabase.customerDao().deleteAll()
		parkingDatabase.sessionRemoteKeysDao().clearKeys()
		parkingDatabase.sessionDetailsDao().deleteAll()
		parkingDatabase.sessionDao().clearSessions()
		parkingDatabase.norsavexSessionDao().clearSessions()
	}

	/**
	 * A null customer is a no-op. Otherwise an encoded copy goes to the customer table on IO, and
	 * the number, email, payment method and card or IBAN details go to preferences through
	 * XorCipher.encode. The payment-pending flag is true when any notification is named
	 * pending_payment.
	 */
	suspend fun saveCustomerInfo(customer: Parking4411CustomerDto?) {
		if (customer != null) {
			// encodePersonalData produces only the copy written to the table. The preferences
			// below take their own XorCipher-encoded fields from the original DTO.
			val encoded = customer.encodePersonalData()
			withContext(Dispatchers.IO) {
				customerRepository.insert(encoded)
			}
			
			ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_NUMBER.putString(context, XorCipher.encode(customer.number))
			
			ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_EMAIL.putString(context, XorCipher.encode(customer.email ?: ""))
			
			ParkingSharedPrefUtil.PARKING_4411_PAYMENT_PENDING.putBoolean(
				context,
				customer.notifications?.firstOrNull { it.name == "pending_payment" } != null
			)
			
			ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_PAYMENT_METHOD.putString(context, XorCipher.encode(customer.paymentMethod ?: ""))
			
			// allowedToStartSession is stored as a plain Boolean, not encoded.
			ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_ALLOWED_TO_START_SESSION.putBoolean(context, customer.allowedToStartSession)
			
			// sepa and sepa_twikey both store the IBAN, and creditcard stores the card number. Any
			// other method leaves the previously stored IBAN and card number in place.
			if (customer.paymentMethod == "sepa" || customer.paymentMethod == "sepa_twikey") {
				ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_SEPA_NUMBER.putString(context, XorCipher.encode(customer.paymentMethodDetails?.iban ?: ""))
			}
			
			if (customer.paymentMethod == "creditcard") {
				ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_CREDITCARD_NUMBER.putString(context, XorCipher.encode(customer.paymentMethodDetails?.card_number ?: ""))
			}
			
			// The whole DTO is also stored as JSON, written with a default Gson rather than the
			// date-aware companion instance.
			ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_JSON.putString(context, Gson().toJson(customer))
		}
	}

	/**
	 * This is the java.lang.Deprecated entry point for card setup. It uses the given customer's
	 * number, otherwise the cached customer number, otherwise returns false without any request.
	 * The card chain through createAlias does the rest.
	 */
	@Deprecated
	suspend fun setCreditCard(
		cardNumber: String,
		cardName: String,
		exp: String,
		cvc: String,
		customer: Parking4411CustomerDto?
	) = customer?.number?.let { number ->
		this.createAlias(customerNumber = number, cardNumber = cardNumber, cardName = cardName, cardExpiry = exp, cardCvc = cvc)
	} ?: getCustomerNumber()?.let {
		this.createAlias(customerNumber = it, cardNumber = cardNumber, cardName = cardName, cardExpiry = exp, cardCvc = cvc)
	} ?: false

	/** Sets the customer's payment method to none; true when that succeeded. */
	suspend fun removePaymentMethod(): Boolean =
		getCustomer()?.let { setPaymentMethod(it, ParkingPaymentMethod.NONE) is ResultWrapper.Success } ?: false

	/**
	 * Sends only the method's value for the customer's number and returns the wrapper unmapped.
	 * Unlike setCreditCardCall, it updates no preferences; removePaymentMethod counts any Success
	 * from it as done.
	 */
	@Deprecated
	suspend fun setPaymentMethod(customer: Parking4411CustomerDto, paymentMethod: ParkingPaymentMethod): ResultWrapper<DefaultParkingResponse> {
		val customerNumber = customer.number
		ensureLoggingReady()
		val logger = LoggerProvider.getLogger(LogCategory.PARKING)
		val message = "[ParkingRepository] Attempting to set payment method `$paymentMethod` for customer `$customerNumber`"
		logger?.info(message)
		try {
			FirebaseCrashlytics.getInstance().log(message)
		} catch (exception: IllegalStateException) {
			AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
		}
		
		return safeApiCall(0) {
			ParkingApiService.create(context).setPaymentMethod(customerNumber, paymentMethod.value)
		}.also {
			AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] setPaymentMethod ${paymentMethod.value} for customer: $customer")
			AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] setPaymentMethod result = ${it.debugMessage()}")
		}
	}

    suspend fun startParkingSession(
        parkingLocationCode: String,
        licensePlate: Parking4411LicensePlateDto,
        countryCode: String,
        customerNumber: String? = getCustomerNumber()
    ): Parking4411Result<Parking4411Session?> {

        // customerNumber defaults to the cached snapshot, evaluated on each call. A caller that
        // passes nothing before the customer flow emits gets OTHER with no content, and no request
        // is made.
        if (customerNumber.isNullOrEmpty()) {

            ServiceLocator.getEventTracker()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message =
                "[ParkingRepository] Couldn't start parking session because customer number was ${customerNumber.nullOrEmptyString()}"
            logger?.warn("⚠️⚠️⚠️ $message ⚠️⚠️⚠️")

            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }

            return Parking4411Result(ResponseStatus.OTHER, null, null)
        }

        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message =
            "[ParkingRepository] Attempting to start parking session in parking zone $parkingLocationCode, in country $countryCode, for customer $customerNumber with license plate ${licensePlate.number}"
        logger?.info(message)
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        val resultWrapper = safeApiCall(0) {
            ParkingApiService.create(context)
                .startSession(
                    customerNumber,
                    licensePlate.number,
                    parkingLocationCode,
                    countryCode)
        }

        AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] Server responded to start parking session attempt with: '${resultWrapper.debugMessage()}'")

        val responseStatus = logApiCallAndGetResponseStatus(resultWrapper)

        // With data and a success status, the session is logged through ParkingLogBackUtil and
        // tracked as success. With data and another status, the server's content is still returned
        // alongside the decoded error. Without data, content is null and the tracked status is
        // always OTHER's description.
        when (resultWrapper) {
            is ResultWrapper.Success.ResponseWithData -> {

                return if (responseStatus.isSuccess) {

                    val startedSession: Parking4411Result<Parking4411Session?> = Parking4411Result(
                        responseStatus = responseStatus,
                        content = resultWrapper.data.content,
                        error = null
                    )

                    ParkingLogBackUtil.logParkingActionStart(
                        startedSession.content!!.id,
                        parkingLocationCode,
                        customerNumber,
                        licensePlate.number
                    )

                    ServiceLocator.trackEvent(context, "parking_session_start", mapOf("status" to "success"))

                    startedSession


                } else {

                    val message =
                        "[ParkingRepository] Couldn't start parking session! Error 4411; $responseStatus"

                    AppLogger.reportError(AppLogger.getParkingLogger(), message, null)

                    ServiceLocator.trackEvent(context, "parking_session_start", mapOf("status" to responseStatus.description))

                    val error = errorType(resultWrapper)

                    Parking4411Result(
                        responseStatus = responseStatus,
                        content = resultWrapper.data.content,
                        error = error
                    )
                }
            }

            else -> {

                val message =
                    "[ParkingRepository] Couldn't start parking session! ${responseStatus.description}"

                AppLogger.reportError(AppLogger.getParkingLogger(), message, null)

                ServiceLocator.trackEvent(context, "parking_session_start", mapOf("status" to ResponseStatus.OTHER.description))

                val error = errorType(resultWrapper)

                return Parking4411Result(
                    responseStatus = responseStatus,
                    content = null,
                    error = error
                )
            }
        }
    }

    suspend fun stopParkingSession(
        parking4411Session: Parking4411Session
    ): Parking4411Result<Parking4411Session?> {

        AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] Attempting to stop parking session ${parking4411Session.id} for customer ${parking4411Session.customer}")

        AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] ${parking4411Session.summaryString()}")

        // The stop request goes through retryWithDelay instead of safeApiCall, with the parking
        // logger and a lambda that returns false. Its wrapper is then handled like the others
        // below.
        val resultWrapper = retryWithDelay(4, 0, AppLogger.getParkingLogger(), { false }, {
            ParkingApiService.create(context)
                .stopSession(parking4411Session.id.toString())
        })

        AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(),  "[ParkingRepository] Server responded to stop parking session attempt for ${parking4411Session.id} with response: ${resultWrapper.debugMessage()}")

        val responseStatus = logApiCallAndGetResponseStatus(resultWrapper)

        // Only a response with data counts as stopped. The ParkingLogBackUtil entry uses the
        // server's copy of the session, read null-safely through details, rather than the session
        // passed in.
        when(resultWrapper) {
            is ResultWrapper.Success.ResponseWithData ->
            {
                ParkingLogBackUtil.logParkingActionStop(
                    resultWrapper.data.content.id,
                    resultWrapper.data.content.details?.locationCode,
                    resultWrapper.data.content.customer,
                    resultWrapper.data.content.details?.licensePlate
                )

                ServiceLocator.trackSimpleEvent(context, "parking_session_stop")

                return Parking4411Result(
                    responseStatus = responseStatus,
                    content = resultWrapper.data.content,
                    error = null
                )
            }

            else -> {

                AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(),  "[ParkingRepository] Couldn't stop parking session! ${responseStatus.description}")

                // The failure event always carries NO_RESPONSE's description, whatever status was
                // mapped, while the returned result keeps the mapped status.
                ServiceLocator.trackEvent(context, "parking_session_stop", mapOf("status" to ResponseStatus.NO_RESPONSE.description))

                val error = errorType(resultWrapper)

                return Parking4411Result(
                    responseStatus = responseStatus,
                    content = null,
                    error = error
                )
            }
        }
    }

    // region Mappers

    fun ParkingResponseLocation.toParking4411Location(
        databaseId: String,
        country: Int,
        partnerZoneCode: String?,
        partnerName: String?
    ) =
        Parking4411Location(
            databaseId = databaseId,
            null,
            id = this.id,
            countryId = country,
            code = this.b2c_code, // TODO What's this?
            b2c_code = this.b2c_code,
            null,
            partner_name = partnerName,
            null,
            description = this.description,
            lat = this.coordinates[1],
            lng = this.coordinates[0],
            geoHash = GeoHash.withCharacterPrecision(
                this.coordinates[1],
                this.coordinates[0],
                5).toBase32(),
            null,
            null,
            zone_code = partnerZoneCode
        )

    /**
     * Turns a server zone into a database zone. geometry's first ring becomes the outer boundary
     * and each later ring becomes a hole, so a zone with three rings yields one outer list and two
     * inner lists.
     */
    fun ParkingResponseZone.toParking4411Zone(
        databaseId: String,
        country: Int,
        parking4411LocationDatabaseIds: List<String>
    ): Parking4411Zone {
        val outer = arrayListOf<LatLng>()
        val inner = arrayListOf<List<LatLng>>()

        // The cast takes each ring as a list of positions in longitude, latitude order, so [5.0,
        // 51.0] becomes LatLng(51.0, 5.0).
        geometry.forEachIndexed { index, list ->
            list as List<List<Double>>

            // First polygon is outer, the rest of the polygons are the holes
            if (index == 0) {
                list.forEach {
                    outer += LatLng(
                        it[1],
                        it[0]
                    )
                }
            } else {
                inner += list.map {
                    LatLng(
                        it[1],
                        it[0]
                    )
                }
            }
        }

        return Parking4411Zone(
            databaseId = databaseId,
            id = this.id,
            countryId = country,
            partner_id = this.partner_id,
            partner_name = this.partner_name,
            partner_zone_code = this.partner_zone_code,
            geometry_outer = outer,
            geometry_inner = inner,
            parking4411DatabaseLocationIds = parking4411LocationDatabaseIds
        )
    }

    // endregion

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
        // A null or empty number returns false before any request. Otherwise the result is true
        // only for a response with data, so an empty success counts as a failure.
        if (customerNumber == null || customerNumber.isEmpty()) {
            LogSetup.ensureInitialized()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message =
                "[ParkingRepository] Couldn't update customer because customer number is ${customerNumber.nullOrEmptyString()}"
            logger?.warn("\u26a0\ufe0f\u26a0\ufe0f\u26a0\ufe0f $message \u26a0\ufe0f\u26a0\ufe0f\u26a0\ufe0f")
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
            ParkingApiService.create(context).updateCustomer(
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

        logApiCallAndGetResponseStatus(responseWrapper)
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
        // Refreshes the local zone map for one country. It needs the country's last-checked
        // preference, sends the force flag, the current location row count and that preference to
        // updateParkingDataResult, and hands the body to saveParkingLocationsToDatabase.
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

        val timeOfLastCheck = getLastCheckedPreferenceForCountry(userCountry) ?: return false

        val rowCount = locationDao.getLocationCount().toInt()

        val responseWrapper = safeApiCall(0) {
            // A forced download, or an empty table, asks for the full set; otherwise only what
            // changed since the last successful update.
            updateParkingDataResult(forceDownload, rowCount, timeOfLastCheck)
        }

        getParkingLogger().logToLoggerAndCrashlytics("[ParkingRepository] Server responded to${if (forceDownload) " force" else ""} update of parking data with `${responseWrapper.debugMessage()}`")

        logApiCallAndGetResponseStatus(responseWrapper)
        return when (responseWrapper) {
            is ResultWrapper.Success.ResponseWithData -> {
                getParkingLogger()
                    .logToLoggerAndCrashlytics("[ParkingRepository] ${if (forceDownload) "Force-" else ""}Updated parking data for `$countryCode` successfully!")
                // saveParkingLocationsToDatabase returns once its IO work is launched, so the
                // check time below is saved before the new rows are written. Only a
                // JsonSyntaxException skips saving the time and returns false. The time saved is
                // the current wall-clock milliseconds, stored under the country's last-checked
                // key.
                try {
                    saveParkingLocationsToDatabase(userCountry, responseWrapper.data.byteStream())
                } catch (e: JsonSyntaxException) {
                    getParkingLogger().reportError(
                        "[ParkingRepository] Malformed parking data received for `$countryCode`",
                        e
                    )
                    return false
                }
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

    /**
     * Completes phone activation by posting the formatted number with the verification code to the
     * enable endpoint that activatePhone also uses. The wrapper is always returned as content.
     * Only an Error wrapper gets a decoded error, so an Exception comes back with a null error and
     * its mapped status.
     */
    suspend fun verifyPhone(
        nonFormattedPhoneNumber: String,
        country: Int,
        verificationCode: String
    ): Parking4411Result<ResultWrapper<ResponseBody>?> {
        LogSetup.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info("[ParkingRepository] Attempting to verify phone number...")
        try {
            CrashlyticsLogger.getInstance().log("[ParkingRepository] Attempting to verify phone number...")
        } catch (e: IllegalStateException) {
            logException("Exception logging to firebase crashlytics", e)
        }
        val responseWrapper = safeApiCall(0) {
            ParkingApiService.create(
                context,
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
}
