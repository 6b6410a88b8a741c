/*
 * Declares the parking server's HTTP calls as a Retrofit interface and builds its implementation.
 * Suspend methods return Response wrappers for coroutine callers. A second group takes an explicit
 * Authorization header and returns Calls for callers to run. create assembles the client: a Gson
 * converter with two custom adapters, an OkHttp client derived from CarSessionHolder's shared
 * client plus interceptors, 60-second timeouts and a base URL picked by UrlTypes. Endpoint paths
 * are relative constants in the companion, so calls resolve under whichever base URL create chose.
 */
package nl.talririx.parking.data.api

import android.content.Context
import com.google.gson.GsonBuilder
import app.devenv.AppUrlProvider
import app.interceptor.DecryptInterceptor
import app.interceptor.EncryptInterceptor
import app.interceptor.ParseHeaderInterceptor
import app.services.ServiceLocator
import app.network.CarSessionHolder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.data.model.reponse.CustomerParkingResponse
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.parking.data.model.reponse.MandateParkingResponse
import nl.talririx.parking.data.model.reponse.Parking4411ResponseCreateAlias
import nl.talririx.parking.data.model.reponse.Parking4411ResponseLicensePlates
import nl.talririx.parking.data.model.reponse.Parking4411ResponseLicensePlatesNew
import nl.talririx.parking.data.model.reponse.Parking4411ResponseSession
import nl.talririx.parking.data.model.reponse.Parking4411ResponseSessions
import nl.talririx.parking.data.model.reponse.Parking4411ResponseSingleLocation
import nl.talririx.parking.data.model.reponse.Parking4411ResponseToken
import nl.talririx.parking.data.model.reponse.ParkingPhoneNumberResponse
import nl.talririx.parking.data.model.reponse.PaymentIbanResponse
import nl.talririx.parking.data.model.reponse.PaymentMethodsResponse
import nl.talririx.parking.data.model.reponse.PaymentVerifyResponse
import nl.talririx.parking.data.model.reponse.SingleCustomerParkingResponse
import nl.talririx.parking.data.model.reponse.Norsavex4411ResponseSessions
import nl.talririx.parking.data.model.request.ParkingEnableBody
import nl.talririx.parking.data.model.request.ParkingMigrationBody
import nl.talririx.parking.data.model.request.ParkingOgonePostBody
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.Parking4411CustomerNotifications
import nl.talririx.parking.domain.model.Parking4411CustomerPaymentMethodDetails
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.parking.domain.util.ParkingPreferences
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation of this interface in create. With a Response return type, an
 * HTTP error status comes back as a Response rather than an exception, while network failures are
 * thrown to the suspend caller.
 */
interface ParkingApiService {

    /**
     * Selects the base URL in create, and for ACCOUNT only also adds the encrypt and decrypt
     * interceptors.
     */
    enum class UrlTypes {
        DEFAULT,
        ACCOUNT,
    }

    /**
     * Sent as an OAuth 2 password-grant form: the phone number goes in the username field, and
     * Kotlin fills grant_type with password when the caller omits it.
     */
    @FormUrlEncoded
    @POST(OAUTH_TOKEN)
    suspend fun login(
        @Field("username") phoneNumber: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String = "password",
    ): Response<DefaultParkingResponse>

    /**
     * A POST with no body parameter, so Retrofit sends an empty request body.
     */
    @POST(OAUTH_TOKEN_REVOKE)
    suspend fun logout(): Response<DefaultParkingResponse>

    @GET(CUSTOMERS)
    suspend fun customers(): Response<CustomerParkingResponse>

    /**
     * Running, norsavex and stopped sessions all hit the same SESSIONS endpoint. Only the type,
     * status and sort defaults tell them apart, so changing a default changes which sessions come
     * back.
     */
    @GET(SESSIONS)
    suspend fun getRunningSessions(
        @Query("started_since") startedSince: String,
        @Query("items_per_page") itemsPerPage: String,
        @Query("page_number") pageNumber: String,
        @Query("type") type: String = "parking",
        @Query("status") status: String = "running",
    ): Response<Parking4411ResponseSessions>

    /**
     * Unlike the two sibling calls, no status query is sent at all; the norsavex type and ASC sort
     * go out unless the caller overrides them.
     */
    @GET(SESSIONS)
    suspend fun getNorsavexSessions(
        @Query("started_since") startedSince: String,
        @Query("items_per_page") itemsPerPage: String,
        @Query("page_number") pageNumber: String,
        @Query("type") type: String = "anpr-norsavex",
        @Query("sort") sort: String = "ASC",
    ): Response<Norsavex4411ResponseSessions>

    /**
     * The paging values are strings, so callers pass page numbers as text, for example "1"; the
     * stopped status and DESC sort are sent unless overridden.
     */
    @GET(SESSIONS)
    suspend fun getSessions(
        @Query("started_since") startedSince: String,
        @Query("items_per_page") itemsPerPage: String,
        @Query("page_number") pageNumber: String,
        @Query("type") type: String = "parking",
        @Query("status") status: String = "stopped",
        @Query("sort") sort: String = "DESC",
    ): Response<Parking4411ResponseSessions>

    /**
     * Get the details of the session
     */
    @GET(SESSION)
    suspend fun getSession(@Path("sessionId") sessionId: Int): Response<Parking4411ResponseSession>

    /**
     * modifiedSince becomes an If-Modified-Since header, and Retrofit drops a header whose value
     * is null, so null makes the request unconditional. The raw ResponseBody is returned for the
     * caller to parse, and a non-2xx status such as 304 does not throw.
     */
    @GET(ZONES)
    suspend fun parkingData(
        @Path("countryCode") countryCode: String,
        @Header(MODIFIED_SINCE) modifiedSince: String?,
    ): Response<ResponseBody>

    /**
     * Superseded by licensePlatesNew, which queries by customer_number on the phone/licenseplates
     * path instead of putting the number in the path.
     */
    @GET(LICENSE_PLATES)
    @Deprecated("V1 Replaced by v2, which has better support for multiple *registered* countries.")
    suspend fun licensePlates(@Path("customerNumber") customerNumber: String): Response<Parking4411ResponseLicensePlates>

    /**
     * Retrofit percent-encodes both path values, so a plate containing a space or slash stays
     * within one path segment.
     */
    @DELETE(LICENSE_PLATE)
    suspend fun deleteLicencePlate(
        @Path("customerNumber") customerNumber: String,
        @Path("licensePlate") licensePlate: String,
    ): Response<DefaultParkingResponse>

    @FormUrlEncoded
    @POST(CHANGE_EMAIL)
    suspend fun changeEmail(
        @Path("customerNumber") customerNumber: String,
        @Field("email") email: String,
    ): Response<DefaultParkingResponse>

    /**
     * A PUT with no body parameter, so Retrofit sends an empty body; the session id is text here,
     * unlike getSession's Int.
     */
    @PUT(PARKING_SESSION)
    suspend fun stopSession(@Path("sessionId") sessionId: String): Response<Parking4411ResponseSession>

    /**
     * branding is form-posted as talririx unless the caller passes another value.
     */
    @FormUrlEncoded
    @POST(CREATE_MANDATE)
    suspend fun createMandate(
        @Path("customerNumber") customerNumber: String,
        @Field("returnUrl") returnUrl: String,
        @Field("branding") branding: String = "talririx",
    ): Response<MandateParkingResponse>

    @FormUrlEncoded
    @POST(CREATE_ALIAS)
    suspend fun createAlias(
        @Path("customerNumber") customerNumber: String,
        @Field("accepturl") acceptUrl: String,
        @Field("declineurl") declineUrl: String,
    ): Response<Parking4411ResponseCreateAlias>

    /**
     * Kotlin fills payment_method with ParkingPaymentMethod.CREDITCARD when omitted, and Retrofit
     * writes the enum as a form value through its string conversion. setPaymentMethodCreditcard
     * below sends the literal creditcard instead.
     */
    @FormUrlEncoded
    @POST(PAYMENT_METHOD)
    suspend fun setPaymentMethod(
        @Path("customerNumber") customerNumber: String,
        @Field("data[alias]") alias: String,
        @Field("data[card_name]") cardName: String,
        @Field("data[card_number]") cardNumber: String,
        @Field("data[card_expiry]") cardExpiry: String,
        @Field("payment_method") paymentMethod: ParkingPaymentMethod = ParkingPaymentMethod.CREDITCARD,
    ): Response<DefaultParkingResponse>

    /**
     * Posts only the method name to the same endpoint, with no card data fields.
     */
    @FormUrlEncoded
    @POST(PAYMENT_METHOD)
    suspend fun setPaymentMethod(
        @Path("customerNumber") customerNumber: String,
        @Field("payment_method") paymentMethod: String,
    ): Response<DefaultParkingResponse>

    @FormUrlEncoded
    @POST(PAYMENT_METHOD)
    suspend fun setPaymentMethodCreditcard(
        @Path("customerNumber") customerNumber: String,
        @Field("data[alias]") alias: String,
        @Field("data[card_name]") cardName: String,
        @Field("data[card_number]") cardNumberCensored: String,
        @Field("data[card_expiry]") cardExpiryLong: String,
        @Field("payment_method") paymentMethod: String = "creditcard",
    ): Response<DefaultParkingResponse>

    @GET(AVAILABLE_PAYMENT_METHODS)
    suspend fun availablePaymentMethods(@Path("customerNumber") customerNumber: String): Response<PaymentMethodsResponse>

    @POST(PAYMENT_VERIFICATION)
    suspend fun paymentVerification(): Response<PaymentVerifyResponse>

    @POST(PAYMENT_VERIFICATION_ID)
    suspend fun paymentVerificationId(@Path("paymentId") paymentId: String): Response<PaymentIbanResponse>

    @GET(CUSTOMER)
    suspend fun customer(@Path("customerNumber") customerNumber: String): Response<SingleCustomerParkingResponse>

    /**
     * Every field is form-encoded as text: the Int ids become digits and the three Boolean service
     * flags become true or false.
     */
    @FormUrlEncoded
    @PUT(UPDATE_CUSTOMER)
    suspend fun updateCustomer(
        @Path("customerNumber") customerNumber: String,
        @Field("firstname") firstName: String,
        @Field("lastname") lastName: String,
        @Field("street") street: String,
        @Field("postal") postal: String,
        @Field("city") city: String,
        @Field("country_id") countryId: Int,
        @Field("language_id") languageId: Int = 1,
        @Field("services[parking][active]") parkingActive: Boolean = true,
        @Field("services[charging][active]") chargingActive: Boolean = true,
        @Field("services[ticketing][active]") ticketinggActive: Boolean = true,
    ): Response<JSONObject>

    /**
     * Maps a customer DTO onto the form call above. Null name and address parts become empty
     * strings, and the country code is turned into the numeric id through UserCountries. Because
     * no values are passed for them, language_id 1 and all three services active are sent on every
     * call through this overload.
     */
    suspend fun updateCustomer(customer: Parking4411CustomerDto): Response<JSONObject> {
        return updateCustomer(
            customerNumber = customer.number,
            firstName = customer.firstName.orEmpty(),
            lastName = customer.lastName.orEmpty(),
            street = customer.street.orEmpty(),
            postal = customer.postal.orEmpty(),
            city = customer.city.orEmpty(),
            countryId = UserCountries.get44411CountryCode(UserCountries.fromCountryCode(customer.country)),
        )
    }

    /**
     * encoded = true keeps the expand[] name and its value unescaped, so the brackets reach the
     * server literally; limit_to_customer is sent as true unless the caller passes false.
     */
    @GET(LICENSE_PLATES_GET_NEW)
    suspend fun licensePlatesNew(
        @Query("customer_number") customerNumber: String,
        @Query("limit_to_customer") limitToCustomer: Boolean = true,
        @Query(value = "expand[]", encoded = true) expand: String = "anpr-norsavex",
    ): Response<Parking4411ResponseLicensePlatesNew>

    /**
     * A PATCH with only query parameters, so Retrofit sends an empty body;
     * has_all_toll_gates_enabled is true unless passed.
     */
    @PATCH(LICENSE_PLATE_NORSAVEX)
    suspend fun licensePlateNorsavex(
        @Path("vehicleId") vehicleId: String,
        @Query("is_enabled") isEnabled: Boolean,
        @Query("has_all_toll_gates_enabled") hasAllTollGatesEnabled: Boolean = true,
    ): Response<DefaultParkingResponse>

    /**
     * Uses an inline relative path rather than a companion constant, so it still resolves under
     * the base URL.
     */
    @GET("customer/customers/{customerNumber}/phones/me")
    suspend fun customerPhoneNumber(
        @Path("customerNumber") customerNumber: String,
    ): Response<ParkingPhoneNumberResponse>

    @GET(GET_LOCATION)
    suspend fun parkingLocationDetails(
        @Path("code") code: String,
        @Query("country") countryCode: String,
    ): Response<Parking4411ResponseSingleLocation>

    /**
     * Defaults go out through toString, so the radius is sent as 300.0 and the limit as 100.
     * latitude and longitude follow defaulted parameters, so callers that skip the defaults must
     * name them.
     */
    @GET(LOCATIONS)
    suspend fun parkingLocationsInArea(
        @Query("limit") limit: Int = 100,
        @Query("radius") radius: Float = 300f,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("country") country: String,
    ): Response<ResponseBody>

    @POST(WEB_LOGIN_TOKEN)
    suspend fun webLoginToken(): Response<Parking4411ResponseToken>

    @FormUrlEncoded
    @POST
    suspend fun ogone(
        @Url path: String,
        @Body parkingOgonePostBody: ParkingOgonePostBody,
    ): Response<DefaultParkingResponse>

    /**
     * Shares the LICENSE_PLATES path with the GET calls; the POST method and its form fields are
     * what make it an add.
     */
    @FormUrlEncoded
    @POST(LICENSE_PLATES)
    suspend fun addLicensePlate(
        @Path("customerNumber") customerNumber: String,
        @Field("licenseplate") licensePlate: String,
        @Field("country") country: String,
        @Field("phone") phoneNumber: String,
    ): Response<DefaultParkingResponse>

    /**
     * Here the customer number travels as a form field rather than in the path; the collection
     * parking/sessions is the parent of stopSession's parking/sessions/{sessionId}.
     */
    @FormUrlEncoded
    @POST(PARKING_SESSIONS)
    suspend fun startSession(
        @Field("customer") customerNumber: String,
        @Field("licenseplate") licensePlate: String,
        @Field("location") parkingLocationCode: String,
        @Field("country") country: String,
    ): Response<Parking4411ResponseSession>

    @GET(VALID_CODE)
    suspend fun isValidCode(@Path("code") code: String): Response<DefaultParkingResponse>

    /**
     * Returns the raw body, leaving its JSON shape to the caller.
     */
    @POST(ENABLE)
    suspend fun enable(@Body body: ParkingEnableBody): Response<ResponseBody>

    @POST(MIGRATION)
    suspend fun migrate(@Body body: ParkingMigrationBody): Response<ResponseBody>

    @POST(DISABLE)
    suspend fun disable(): Response<ResponseBody>

    // The calls of the legacy parking API (Parking4411Api's request tasks): they send the OAuth
    // token themselves and enqueue Calls.

    // No line of the code names the endpoint of this call (code + password): it is left without one, so Retrofit refuses it.
    suspend fun activatePhone(phoneNumber: String, code: Int, password: String): Response<DefaultParkingResponse>

    // The parking register flow's password step (ParkingRegistrationPasswordViewModel.register): no
    // line of the code names its endpoint either, so it is left without one and Retrofit refuses it.
    suspend fun register(phoneNumber: String, password: String): Response<DefaultParkingResponse>

    // The parking register flow's name, address and IBAN step (RegisterViewModel.registerCredential):
    // no line of the code names its sign-up endpoint, so it is left without one and Retrofit refuses it.
    suspend fun registerCredential(
        email: String,
        iban: String,
        firstName: String,
        lastName: String,
        postalCode: String,
        houseNumber: String,
    ): Response<DefaultParkingResponse>

    // The parking register flow's first step (ParkingOnboardingEnableParkingFragment, through the
    // parking component's EnableParkingRequest): parking is enabled before any phone number is
    // known, so it is not the enable call above (which sends the msisdn). No line of the code names
    // its endpoint, so it is left without one and Retrofit refuses it.
    suspend fun enableParking(): Response<ResponseBody>

    /**
     * Shares LICENSE_PLATE with deleteLicencePlate. The only differences are the caller-supplied
     * Authorization value and the unstarted Call return type, which the caller must execute or
     * enqueue.
     */
    @DELETE(LICENSE_PLATE)
    fun deleteLicensePlateForCustomer(
        @Header("Authorization") authorization: String,
        @Path("customerNumber") customerNumber: String,
        @Path("licensePlate") licensePlate: String,
    ): retrofit2.Call<DefaultParkingResponse>

    /**
     * The response type is written fully qualified because it is a different class from the
     * imported Parking4411ResponseLicensePlates of the same simple name.
     */
    @GET(LICENSE_PLATES)
    fun getLicensePlates(
        @Header("Authorization") authorization: String,
        @Path("customerNumber") customerNumber: String,
    ): retrofit2.Call<nl.talririx.services.parking.model.responses.Parking4411ResponseLicensePlates>

    /**
     * Fully qualified for the same reason: it is not the imported
     * Parking4411ResponseSingleLocation.
     */
    @GET(GET_LOCATION)
    fun getLocationDetails(
        @Header("Authorization") authorization: String,
        @Path("code") code: String,
        @Query("country") countryCode: String,
    ): retrofit2.Call<nl.talririx.services.parking.model.responses.Parking4411ResponseSingleLocation>

    /**
     * Overloads the suspend isValidCode; Kotlin tells the two apart by this one's extra
     * authorization argument.
     */
    @GET(VALID_CODE)
    fun isValidCode(
        @Header("Authorization") authorization: String,
        @Path("code") code: String,
    ): retrofit2.Call<DefaultParkingResponse>

    /**
     * Sends an IBAN under data[iban]; no other payment-method call here carries one.
     */
    @FormUrlEncoded
    @POST(PAYMENT_METHOD)
    fun setPaymentMethod(
        @Header("Authorization") authorization: String,
        @Path("customerNumber") customerNumber: String,
        @Field("data[iban]") iban: String,
        @Field("payment_method") paymentMethod: String,
    ): retrofit2.Call<DefaultParkingResponse>

    companion object {
        // Chooses the debug or production data URL resource and formats the country code into it.
        // The resource needs a format placeholder, or the code is silently left out.
        private fun getParkingLocationsUrlForCountry(context: Context, country: Int): String {
            val countrycode = UserCountries.getCountryCode(country)
            ServiceLocator.getFeatureFlags()
            return context.getString(
                when (ParkingRepository.DEBUG_MODE) {
                    true -> R.string.url_parking_4411_data
                    else -> R.string.url_parking_4411_data_prod
                },
            ).format(countrycode)
        }

        /** The parking server's base URL (DEFAULT): the legacy request tasks build on it too (FeatureFlags). */
        fun defaultBaseUrl(context: Context): String =
                    // The base-URL setting, when set, points the parking server elsewhere.
                    AppUrlProvider.getBaseUrlSetting(context, ParkingPreferences.PARKING_4411_BASE_URL.key) ?: context.getString(
                        when (ParkingRepository.DEBUG_MODE) {
                            true -> R.string.url_parking_4411
                            else -> R.string.url_parking_4411_prod
                        },
                    )

        // Each call builds a new Retrofit instance and OkHttpClient, although the connection pool
        // is still shared through newBuilder.
        fun create(context: Context, urlType: UrlTypes = UrlTypes.DEFAULT): ParkingApiService {
            val builder = Retrofit.Builder()

            // Passing a class name as a value hands Gson that class's companion object, which
            // therefore acts as the type adapter. Gson rejects an object that is not a serializer,
            // deserializer, instance creator or TypeAdapter.
            val gson = GsonBuilder()
                .registerTypeAdapter(Parking4411CustomerPaymentMethodDetails::class.java, Parking4411CustomerPaymentMethodDetails)
                .registerTypeAdapter(Parking4411CustomerNotifications::class.java, Parking4411CustomerNotifications)
                .create()

            builder.addConverterFactory(GsonConverterFactory.create(gson))

            // newBuilder copies the shared client's settings and interceptors and reuses its
            // connection pool and dispatcher. The interceptors and timeouts added below therefore
            // leave the shared client unchanged.
            val httpClient = CarSessionHolder.httpClient.newBuilder()

            // OkHttp runs application interceptors in the order added for requests and in reverse
            // order for responses.
            if (urlType == UrlTypes.ACCOUNT) {
                httpClient.addInterceptor(EncryptInterceptor(context))
                httpClient.addInterceptor(DecryptInterceptor(context))
            }
            // Because it is added after the other two, ParseHeaderInterceptor sees the outgoing
            // request last and the incoming response first, before DecryptInterceptor handles it.
            httpClient.addInterceptor(ParseHeaderInterceptor(context))

            // These replace any connect, write and read timeouts inherited from the shared client,
            // setting each to 60 seconds.
            httpClient.connectTimeout(60, TimeUnit.SECONDS)
            httpClient.writeTimeout(60, TimeUnit.SECONDS)
            httpClient.readTimeout(60, TimeUnit.SECONDS)

            // Retrofit uses this client for both the suspend methods and the Call-returning ones.
            builder.callFactory(httpClient.build())

            val baseUrl = when (urlType) {
                UrlTypes.DEFAULT -> {
                    ServiceLocator.getFeatureFlags()
                    defaultBaseUrl(context)
                }

                UrlTypes.ACCOUNT -> {
                    ServiceLocator.getFeatureFlags()
                    // The login URL is joined directly with 4411/, so it must end in a slash. A
                    // login URL ending in api/ yields api/4411/, while one without the slash fuses
                    // 4411 into its last segment.
                    AppUrlProvider.getLoginUrl(context).let { loginUrl ->
                        "${loginUrl}4411/"
                    }
                }
            }

            // Retrofit rejects a base URL that does not end in a slash. Both branches, including a
            // custom base-URL setting, must supply such a value, or create throws.
            builder.baseUrl(baseUrl)

            return builder
                .build()
                .create(
                    ParkingApiService::class.java,
                )
        }

        // Paths carry no leading slash, so each resolves relative to the base URL's path; a
        // leading slash would resolve from the host root instead. Braced segments must match the
        // @Path names of the methods that use them.
        private const val LICENSE_PLATES = "customer/customers/{customerNumber}/license-plates"
        private const val SESSIONS = "sessions"
        private const val SESSION = "sessions/{sessionId}"
        private const val CUSTOMERS = "customer/customers"
        private const val ZONES = "{countryCode}/zones"
        // A header name rather than a path, used by parkingData.
        private const val MODIFIED_SINCE = "If-Modified-Since"
        private const val OAUTH_TOKEN = "oauth/token"
        private const val OAUTH_TOKEN_REVOKE = "oauth/revoke-token"
        private const val LICENSE_PLATE = "customer/customers/{customerNumber}/license-plates/{licensePlate}"
        private const val CHANGE_EMAIL = "customer/customers/{customerNumber}/change-email"
        private const val PARKING_SESSION = "parking/sessions/{sessionId}"
        private const val CREATE_MANDATE = "customer/customers/{customerNumber}/create-mandate-request"
        private const val CREATE_ALIAS = "customer/customers/{customerNumber}/create-alias-request"
        private const val PAYMENT_METHOD = "customer/customers/{customerNumber}/payment-method"
        private const val AVAILABLE_PAYMENT_METHODS = "customer/customers/{customerNumber}/payment-methods"
        private const val PAYMENT_VERIFICATION = "payment-method/verify"
        private const val PAYMENT_VERIFICATION_ID = "payment-method/verify/{paymentId}"
        private const val CUSTOMER = "customer/customers/{customerNumber}"
        // Same path as CUSTOMER: the HTTP method, GET or PUT, is what separates reading a customer
        // from updating one.
        private const val UPDATE_CUSTOMER = "customer/customers/{customerNumber}"
        private const val LICENSE_PLATES_NEW = "phone/{phoneNumber}/licenseplates"
        private const val LICENSE_PLATE_NORSAVEX = "vehicle/{vehicleId}/anpr/norsavex"
        private const val LICENSE_PLATES_GET_NEW = "phone/licenseplates"
        private const val GET_LOCATION = "locations/{code}"
        private const val VALIDATE_PHONE = "valid/{msisdn}"
        private const val LOCATIONS = "locations"
        private const val WEB_LOGIN_TOKEN = "website/login"
        private const val PARKING_SESSIONS = "parking/sessions"
        private const val ENABLE = "enable"
        private const val DISABLE = "disable"
        private const val MIGRATION = "migrate"
        private const val VALID_CODE = "isValidCode/{code}"
    }
}
