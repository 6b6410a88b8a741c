/*
 * Client for the parking service: it holds the endpoint URLs, keeps the login and customer data in
 * preferences, and offers the facade methods the UI calls. Blocking work is started on a
 * background thread through doAsync with task objects. Coroutine callers go through safeApiCall,
 * and location lookup and code validation build a Retrofit service and enqueue the call. Raw
 * OkHttp calls go through executeRequest, and getResponseStatus maps their result to a
 * ResponseStatus, clearing the stored token on a 401. The token, customer number and payment
 * method are stored through BaseReportDataBus.encode and read back through decode, and several
 * facade methods read them before dispatching.
 */
package nl.talririx.services.parking

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import app.base.account.settings.SettingsProvider
import app.preferences2.AppPreferences
import shared.core.app.BackgroundSupport
import app.base.config.RC
import app.shared.common.config.FeatureFlags
import app.base.data.features.common.extensions.BaseReportDataBus
import text.Analytics
import app.network.safeApiCall
import app.shared.common.util.logging.ApiLogger
import app.shared.common.util.network.WebserviceClient
import nl.talririx.parking.data.api.ParkingApiService

import java.net.HttpURLConnection

import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.parking.data.model.reponse.CustomerParkingResponse
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.services.parking.model.common.Parking4411Customer
import nl.talririx.services.parking.model.common.Parking4411CustomerNotifications
import nl.talririx.services.parking.model.common.Parking4411CustomerPaymentMethodDetails
import nl.talririx.services.parking.model.common.Parking4411LicensePlate
import nl.talririx.services.parking.model.common.Parking4411Location
import nl.talririx.services.parking.model.common.Parking4411Session
import nl.talririx.services.parking.model.common.Parking4411Token
import nl.talririx.services.parking.model.responses.Parking4411ResponseError

import okhttp3.Request
import okhttp3.Response

import org.jetbrains.anko.doAsync

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * As a Kotlin object, its fields are set up once per process when it is first touched, so URL_BASE
 * and every URL built from it stay fixed from then on.
 */
object Parking4411Api {
    /**
     * Read by getClientId at call time and by the URL_BASE choice at initialization; the setter is
     * private, so only code inside this object can change it.
     */
    var DEBUG_MODE = false
        private set

    private const val URL_BASE_PROD_FM = "https://api.parking.example"
    private const val URL_BASE_DEV_FM = "https://api.dev.parking.example"
    /**
     * Evaluated once during object initialization: the dev host is chosen only when both
     * BackgroundSupport.isActive() and DEBUG_MODE are true, otherwise the prod host, and the
     * choice is not revisited.
     */
    private val URL_BASE = when {
        BackgroundSupport.isActive() && DEBUG_MODE -> URL_BASE_DEV_FM
        BackgroundSupport.isActive() -> URL_BASE_PROD_FM
        else -> URL_BASE_PROD_FM
    }

    /**
     * Each endpoint is URL_BASE plus a path; entries containing %s are templates with one
     * placeholder per path segment still to be filled.
     */
    internal val URL_OAUTH_TOKEN = URL_BASE + "/oauth/token"
    private val URL_PARKING_LOCATIONS = URL_BASE + "/locations"
    internal val URL_GET_LOCATION = URL_BASE + "/locations/%s"
    internal val URL_CUSTOMERS = URL_BASE + "/customer/customers"
    internal val URL_LICENSE_PLATES = URL_BASE + "/customer/customers/%s/license-plates"
    /**
     * Two placeholders: the first is the customer segment and the second the license-plate
     * segment, so arguments must be given in that order.
     */
    internal val URL_LICENSE_PLATE = URL_BASE + "/customer/customers/%s/license-plates/%s"
    internal val URL_START_SESSION = URL_BASE + "/parking/sessions"
    internal val URL_STOP_SESSION = URL_BASE + "/parking/sessions/%s"
    internal val URL_LOG_OUT = URL_BASE + "/oauth/revoke-token"
    internal val URL_GET_ALL_SESSIONS = URL_BASE + "/sessions"
    internal val URL_GET_SESSION = URL_BASE + "/sessions/%s"
    internal val URL_GET_WEB_TOKEN = URL_BASE + "/website/login"
    internal val URL_VALIDATE_PARKING_CODE = URL_BASE + "/isValidCode/"
    private val URL_VALIDATE_PARKING_CODE_DEV = URL_BASE + "/isValidCode/"
    private val URL_PARKING_LOCATIONS_ALT = URL_BASE + "/locations"
    private val URL_PARKING_LOCATIONS_ALT_DEV = URL_BASE + "/locations"
    internal val URL_PAYMENT_METHOD = URL_BASE + "/customer/customers/%s/payment-method"
    private val URL_PAYMENT_METHODS = URL_BASE + "/customer/customers/%s/payment-methods"
    internal val URL_PAYMENT_CREATE_ALIAS = URL_BASE + "/customer/customers/%s/create-alias-request"
    // Alias form data
    private var ALIAS_ACTION = "https://secure.ogone.com/ncol/prod/alias_gateway_utf8.asp"
    private var ALIAS_ALIAS = "<ALIAS_ID>"
    private var ALIAS_PSPID = "<PSPID>"
    private var ALIAS_ACCEPTURL = "https://api.mobile4pgw.be/alias/process/v1?merchant=4411&requestId=&psp=ingenico"
    private var ALIAS_EXCEPTIONURL = "https://api.mobile4pgw.be/alias/process/v1?merchant=4411&requestId=&psp=ingenico"
    private var ALIAS_SHASIGN = ""

    private const val SESSION_SINCE_PARAMETER = "started_since"
    private const val SESSION_PAGE_NUMBER = "page_number"
    private const val SESSION_ITEMS_PER_PAGE = "items_per_page"
    const val HISTORY_ITEMS_PER_PAGE = 100
    const val TEST_USER_ID = "32000000000"
    const val TEST_USED_PASSWORD = "<TEST_PASSWORD>"
    const val TEST_IBAN = "NL00BANK0000000000"

    const val MORE_INFO_URL = "https://www.4411.be/"

    /**
     * Shared parser, also used by getResponseStatus for error bodies; the date pattern has no zone
     * designator, so timestamps in that shape are read in the device's default time zone.
     */
    val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()

    fun getClientId(context: Context): String {
        // Chooses between two string resources depending on DEBUG_MODE as it stands at call time,
        // unlike URL_BASE, which was fixed at initialization.
        return if (DEBUG_MODE) context.getString(R.string.parking_4411_oauth_client_id_dev)
        else context.getString(R.string.parking_4411_client_id_prod)
    }

    fun getRedirectUri(context: Context): String {
        return context.getString(R.string.talririx_url_scheme) + "://parking4411"
    }

    internal fun executeRequest(request: Request): Response? {
        return try {
            // Blocks the calling thread until the response arrives; any exception is logged and
            // turned into null, which getResponseStatus then reports as NO_RESPONSE.
            WebserviceClient.instance.getHttpClient().newCall(request).execute()
        } catch (e: Exception) {
            ApiLogger.error(ApiLogger.getLogger(), "4411 Exception executing request: $e", e)
            null
        }
    }

    // Logs the last Parking4411Api class on the call stack that got the 500 response
    private fun log500Response() {
        // Frames run from this method outward to its callers, so the loop keeps the matching frame
        // furthest up the stack; the escaped \$ limits matches to nested or lambda classes of this
        // object, and with no match sBad stays empty.
        val stackTraceElements = Thread.currentThread().stackTrace
        var sBad = ""
        for (sE in stackTraceElements) if (sE.className.contains("Parking4411Api\$")) {
            sBad = sE.className
        }
        ApiLogger.warn(message = "4411 [PARKING] Server responsed with 500 after: $sBad", throwable = null)
    }

    /**
     * Maps an OkHttp response to a ResponseStatus: 200 gives OK, 404 gives NOT_FOUND and 401 gives
     * INVALID_TOKEN. A 400 gives INVALID_PAYMENT_METHOD only when the error body's message is
     * payment_method_not_eligible. Every other code, including 500, gives OTHER.
     */
    internal fun getResponseStatus(context: Context, response: Response?): ResponseStatus {
        var returnStatus = ResponseStatus.OTHER
        // A missing response short-circuits to NO_RESPONSE before any code is read.
        if (response == null) return ResponseStatus.NO_RESPONSE
        when (response.code) {
            HttpURLConnection.HTTP_OK -> {
                returnStatus = ResponseStatus.OK
            }
            HttpURLConnection.HTTP_BAD_REQUEST -> { // 400
                // string() reads and consumes the body, so the caller cannot read a 400 body again
                // afterwards; a missing body, or JSON without content.message, leaves the status
                // at OTHER.
                if (gson.fromJson(response.body?.string(), Parking4411ResponseError::class.java)?.content?.message == "payment_method_not_eligible") {
                    Analytics.logEvent("parking - session start", StringParam("status", "payment ineligible"))
                    returnStatus = ResponseStatus.INVALID_PAYMENT_METHOD
                }
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> { // 401
                Analytics.logEvent("parking - session start", StringParam("status", "logout"))
                // Clearing the token makes isUserLoggedIn false and, through saveOAuthToken, turns
                // parkingEnabled off, so the user is logged out locally before the caller sees
                // INVALID_TOKEN.
                saveOAuthToken(context, null)
                // The dialog is posted to the UI thread only when BackgroundSupport.isActive() is
                // true and a current activity exists; otherwise the local logout happens without
                // any dialog.
                if (BackgroundSupport.isActive()) {
                    val activity = TalririxApplication.getCurrentActivity()
                    if (activity != null) {
                        activity.runOnUiThread(ResponseStatusDialogRunnable(activity))
                    }
                }
                returnStatus = ResponseStatus.INVALID_TOKEN
            }
            HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                // Only logged; the status stays OTHER, so callers see a 500 the same way as any
                // unhandled code.
                log500Response()
            }
            HttpURLConnection.HTTP_NOT_FOUND -> {
                returnStatus = ResponseStatus.NOT_FOUND
            }
            else -> {
            }
        }
        return returnStatus
    }

    internal fun handleLicensePlatesResult(context: Context, result: Parking4411Result<MutableList<Parking4411LicensePlate>>): Parking4411Result<MutableList<Parking4411LicensePlate>> {
        // Plates are changed in place, so the returned result holds the same list with countries
        // filled in; for example, a plate with country null comes back with "NL", while one with
        // "BE" is left as it is.
        val licensePlateList = result.content
        licensePlateList?.forEach { licensePlate ->
            val licensePlateCountry = licensePlate.country ?: "NL" // assume all license plates without a country key are Dutch
            licensePlate.country = licensePlateCountry
        }
        // Serializes the content after defaulting, using a fresh default Gson instead of the
        // shared date-formatted one; null content is written as the JSON text null.
        RC.PARKING_4411_LICENSE_PLATES.setString(context, Gson().toJson(result.content))
        return result
    }

    suspend fun activatePhone(context: Context, phoneNumber: String, verificationCode: Int, password: String): ResultWrapper<DefaultParkingResponse> {
        // The package-qualified name selects the package-level activatePhone rather than this
        // member of the same name, and its outcome comes back as a ResultWrapper.
        return safeApiCall(apiCall = { nl.talririx.services.parking.activatePhone(context, phoneNumber, verificationCode, password) })
    }

    suspend fun activatePhoneNumber(context: Context, phoneNumber: String): ResultWrapper<okhttp3.ResponseBody> {
        return safeApiCall(apiCall = { nl.talririx.services.parking.activatePhoneNumber(context, phoneNumber) })
    }

    fun addLicensePlateToCustomer(context: Context, licensePlate: String, countryId: Int, callback: (Boolean) -> Unit) {
        doAsync(task = { addLicensePlateToCustomer(context, licensePlate, countryId, callback) })
    }

    suspend fun changeEmail(context: Context, email: String, password: String): ResultWrapper<DefaultParkingResponse> {
        // A missing customer number is sent as an empty string through orEmpty instead of stopping
        // the call.
        return safeApiCall(apiCall = { nl.talririx.services.parking.changeEmail(context, getCustomerNumber(context).orEmpty(), email) })
    }

    suspend fun customers(context: Context): ResultWrapper<CustomerParkingResponse> {
        return safeApiCall(apiCall = { nl.talririx.services.parking.customers(context) })
    }

    fun deleteLicensePlateForCustomer(context: Context, licensePlate: String, callback: (Boolean) -> Unit) {
        // The token and customer number are read on the calling thread and handed to safeLet
        // together with a lambda that calls the five-argument overload.
        BaseReportDataBus.safeLet(getOAuthToken(context), getCustomerNumber(context),
            { token, number -> deleteLicensePlateForCustomer(context, licensePlate, token, number, callback) })
    }

    fun deleteLicensePlateForCustomerOld(context: Context, licensePlate: String, callback: (Boolean) -> Unit) {
        doAsync(task = DeleteLicensePlateForCustomerOld(context, licensePlate, callback))
    }

    fun getAllRecentSessions(context: Context, page: Int = 1, callback: (Parking4411Result<List<Parking4411Session>>) -> Unit) {
        // The unchecked cast widens the typed callback so the task can be declared over
        // Parking4411Result<*>; generics are erased, so the cast succeeds at runtime and type
        // safety depends on the task delivering the matching content type.
        doAsync(task = GetAllRecentSessions(page, context, callback as (Parking4411Result<*>) -> Unit))
    }

    fun getCustomerNumber(context: Context): String? {
        // An empty stored string is treated like a missing one and yields null; only a non-empty
        // value reaches BaseReportDataBus.decode.
        return RC.PARKING_4411_CUSTOMER_NUMBER.getString(context)
            ?.takeIf { it.isNotEmpty() }
            ?.let { BaseReportDataBus.decode(it) }
    }

    fun getCustomerPaymentMethod(context: Context): String? {
        // Uses the same empty-as-missing rule as getCustomerNumber, applied to the stored payment
        // method.
        return RC.PARKING_4411_PAYMENT_METHOD.getString(context)
            ?.takeIf { it.isNotEmpty() }
            ?.let { BaseReportDataBus.decode(it) }
    }

    fun getCustomersForAccountOld(context: Context, callback: (Parking4411Result<List<Parking4411Customer>>) -> Unit) {
        doAsync(task = GetCustomersForAccountOld(context, callback as (Parking4411Result<*>) -> Unit))
    }

    fun getLicensePlatesForCustomer(context: Context, customer: Parking4411Customer? = null, callback: (Parking4411Result<List<Parking4411LicensePlate>>) -> Unit) {
        val oAuthToken = getOAuthToken(context)
        // A customer passed in takes priority over the stored number; with neither, null is handed
        // to safeLet.
        val number = customer?.number ?: getCustomerNumber(context)
        BaseReportDataBus.safeLet(oAuthToken, number, GetLicensePlatesForCustomer(context, callback as (Parking4411Result<*>) -> Unit))
    }

    fun getLicensePlatesForCustomerOld(context: Context, customer: Parking4411Customer? = null, callback: (Parking4411Result<List<Parking4411LicensePlate>>) -> Unit) {
        doAsync(task = GetLicensePlatesForCustomerOldBlock(customer, context, callback as (Parking4411Result<Any?>) -> Unit))
    }

    fun getOAuthToken(context: Context): String? {
        // The stored value is the encoded form written by saveOAuthToken; null and empty both
        // return null, so callers handle a single absent case.
        val encodedToken = AppPreferences.getString(context, AppPreferences.KEY_PARKING_4411_OAUTH_TOKEN)
        if (encodedToken.isNullOrEmpty()) {
            return null
        }
        return BaseReportDataBus.decode(encodedToken)
    }

    fun getOauthTokenByCode(context: Context, code: String, codeVerifier: String, callback: (Parking4411Result<Boolean>) -> Unit) {
        doAsync(task = GetOauthTokenByCodeBlock(context, code, codeVerifier, callback as (Parking4411Result<Any?>) -> Unit))
    }

    fun getParkingLocationDetailsFromCode(context: Context, locationCode: String, countryCode: String, callback: (Parking4411Result<Parking4411Location>) -> Unit) {
        // With no stored token the block is skipped and callback is not called. Otherwise the
        // Retrofit service is built on every call with its own Gson carrying the two custom type
        // adapters, and its base URL comes from FeatureFlags rather than URL_BASE.
        getOAuthToken(context)?.let { oAuthToken ->
            val parkingApiService = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                    .registerTypeAdapter(Parking4411CustomerPaymentMethodDetails::class.java, Parking4411CustomerPaymentMethodDetails)
                    .registerTypeAdapter(Parking4411CustomerNotifications::class.java, Parking4411CustomerNotifications)
                    .create()))
                .client(WebserviceClient.instance.getHttpClient())
                .baseUrl(FeatureFlags.getInstance().getParkingBaseUrl(context))
                .build()
                .create(ParkingApiService::class.java)
            // The token goes out as a Bearer header; enqueue runs the request off the calling
            // thread and delivers the result to ParkingLocationDetailsFromCodeCallback, which also
            // receives the original arguments and callback.
            parkingApiService.getLocationDetails("Bearer $oAuthToken", locationCode, countryCode)
                .enqueue(ParkingLocationDetailsFromCodeCallback(context, locationCode, countryCode, callback))
        }
    }

    fun getParkingLocationDetailsFromCodeOld(context: Context, locationCode: String, callback: (Parking4411Result<Parking4411Location>) -> Unit) {
        doAsync(task = ParkingLocationDetailsFromCodeOldBlock(locationCode, context, callback))
    }

    fun getSessionById(context: Context, id: Int, callback: (Parking4411Result<Parking4411Session>) -> Unit) {
        doAsync(task = GetSessionByIdRequest(context, id, callback as (Parking4411Result<*>) -> Unit))
    }

    fun getWebLoginToken(context: Context, callback: (Parking4411Result<Parking4411Token>) -> Unit) {
        doAsync(task = WebLoginTokenRequest(context, callback as (Parking4411Result<*>) -> Unit))
    }

    fun isUserLoggedIn(context: Context): Boolean {
        // True for any non-empty decoded token; the token is not checked against the server here,
        // and only a later 401 in getResponseStatus clears it.
        return !getOAuthToken(context).isNullOrEmpty()
    }

    fun isValidParkingCode(context: Context, code: String, callback: (Boolean) -> Unit) {
        // Uses the same per-call Retrofit setup and the same missing-token behaviour as
        // getParkingLocationDetailsFromCode.
        getOAuthToken(context)?.let { oAuthToken ->
            val parkingApiService = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                    .registerTypeAdapter(Parking4411CustomerPaymentMethodDetails::class.java, Parking4411CustomerPaymentMethodDetails)
                    .registerTypeAdapter(Parking4411CustomerNotifications::class.java, Parking4411CustomerNotifications)
                    .create()))
                .client(WebserviceClient.instance.getHttpClient())
                .baseUrl(FeatureFlags.getInstance().getParkingBaseUrl(context))
                .build()
                .create(ParkingApiService::class.java)
            parkingApiService.isValidCode("Bearer $oAuthToken", code)
                .enqueue(IsValidParkingCodeCallback(context, code, callback))
        }
    }

    fun isValidParkingCodeOld(context: Context, code: String, callback: (Boolean) -> Unit) {
        doAsync(task = IsValidParkingCodeRequest(context, code, callback))
    }

    fun logApiCall(message: String = "", call: Call<*>?, response: retrofit2.Response<*>? = null, throwable: Throwable? = null) {
        // Successful responses are not logged. For example, a 404 without a throwable is logged at
        // info with the message, call and response on separate lines, while a failure that carries
        // a throwable goes to error.
        if (response != null && response.isSuccessful) {
            return
        }
        val stringBuilder = StringBuilder("$message\n$call")
        if (response != null) {
            stringBuilder.append("\n$response")
        }
        if (throwable != null) {
            ApiLogger.error(ApiLogger.getLogger(), stringBuilder.toString(), throwable)
        } else {
            ApiLogger.info(message = stringBuilder.toString())
        }
    }

    suspend fun login(context: Context, username: String, password: String): ResultWrapper<DefaultParkingResponse> {
        // LoginRequest is built and then invoked as a function inside the safeApiCall lambda, so
        // its work runs within that suspend call.
        return safeApiCall(apiCall = { LoginRequest(context, username, password)() })
    }

    fun logout(context: Context, callback: (Parking4411Result<Boolean>) -> Unit) {
        doAsync(task = LogoutRequest(context, callback as (Parking4411Result<*>) -> Unit))
    }

    fun saveCustomerInfo(context: Context, customer: Parking4411Customer?) {
        // A null customer is ignored and leaves every stored value unchanged.
        if (customer != null) {
            RC.PARKING_4411_CUSTOMER_NUMBER.setString(context, BaseReportDataBus.encode(customer.number))
            RC.PARKING_4411_PAYMENT_METHOD.setString(context, BaseReportDataBus.encode(customer.paymentMethod))
            RC.PARKING_4411_ALLOWED_TO_START_SESSION.setBoolean(context, customer.allowedToStartSession)
            // The IBAN is written only for the two SEPA methods and the card number only for
            // creditcard; for example, "sepa_twikey" stores the IBAN and leaves
            // PARKING_4411_CARD_NUMBER untouched.
            if (customer.paymentMethod == "sepa" || customer.paymentMethod == "sepa_twikey") {
                RC.PARKING_4411_IBAN.setString(context, BaseReportDataBus.encode(customer.paymentMethodDetails?.iban))
            }
            if (customer.paymentMethod == "creditcard") {
                RC.PARKING_4411_CARD_NUMBER.setString(context, BaseReportDataBus.encode(customer.paymentMethodDetails?.card_number))
            }
        }
    }

    fun saveOAuthToken(context: Context, token: String?) {
        // A null token stores null, so getOAuthToken returns null afterwards.
        AppPreferences.setString(context, AppPreferences.KEY_PARKING_4411_OAUTH_TOKEN, token?.let { BaseReportDataBus.encode(it) })
        // This flag is only ever set to true here; passing null does not reset it.
        if (token != null) {
            RC.PARKING_4411_HAS_LOGGED_IN.setBoolean(context, true)
        }
        // parkingEnabled follows whether the token is non-empty; if getSettings returns null, the
        // safe call skips the update.
        SettingsProvider.getSettings(context)?.parkingEnabled = BaseReportDataBus.isNotNullOrEmpty(token)
    }

    fun setCreditcard(context: Context, customer: Parking4411Customer? = null, cardNumber: String, cardName: String, exp: String, cvc: String, callback: (Parking4411Result<String>) -> Unit) {
        doAsync(task = Parking4411ApiSetCreditcard1(customer, context, cardNumber, cardName, cvc, exp, callback as (Parking4411Result<*>) -> Unit))
    }

    fun setPaymentMethodSepa(context: Context, customer: Parking4411Customer? = null, iban: String = "", callback: (Parking4411Result<String>) -> Unit) {
        val number = customer?.number ?: getCustomerNumber(context)
        // The arguments go to safeLet as number then token, the reverse of
        // deleteLicensePlateForCustomer. If the safeLet call evaluates to null, the elvis branch
        // reports OTHER with an empty string at once, on the calling thread.
        BaseReportDataBus.safeLet(number, getOAuthToken(context), Parking4411ApiSetPaymentMethodSepa1(context, iban, callback as (Parking4411Result<*>) -> Unit))
            ?: callback(Parking4411Result(ResponseStatus.OTHER, ""))
    }

    fun setPaymentMethodSepaOld(context: Context, customer: Parking4411Customer? = null, iban: String = "", callback: (Parking4411Result<String>) -> Unit) {
        doAsync(task = Parking4411ApiSetPaymentMethodSepaOld1(customer, context, iban, callback as (Parking4411Result<*>) -> Unit))
    }

    fun startParkingSession(context: Context, parkingLocationCode: String, customer: Parking4411Customer? = null, licensePlate: Parking4411LicensePlate, countryCode: String, callback: (Parking4411Result<Parking4411Session>) -> Unit) {
        // The callback is passed as it is, without the widening cast that the other task launchers
        // use.
        doAsync(task = StartParkingSessionHandler(customer, context, licensePlate, parkingLocationCode, countryCode, callback))
    }

    fun stopParkingSession(context: Context, parking4411Session: Parking4411Session, callback: (Parking4411Result<Parking4411Session>) -> Unit) {
        doAsync(task = StopParkingSessionHandler(context, parking4411Session, callback))
    }

    suspend fun verifyPhone(context: Context, phoneNumber: String, verificationCode: Int): ResultWrapper<okhttp3.ResponseBody> {
        // verifyPhoneRequest runs inside safeApiCall, and its raw response body is returned inside
        // the ResultWrapper.
        return safeApiCall(apiCall = { verifyPhoneRequest(context, phoneNumber, verificationCode) })
    }

}
