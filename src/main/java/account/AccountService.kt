/*
 * Builds the Retrofit client for the account API and declares its endpoints, each of which is a
 * suspend call returning a Retrofit Response. The create factory picks the base URL in order:
 * first the stored override preference, then the dev or prod string resource. The dev resource is
 * used when dev mode is enabled or IsDebugCoroutine reports true. The factory then derives an
 * OkHttp client from the shared CarSessionHolder client and layers the session header interceptor
 * and any caller interceptors on top.
 */
package account

import android.content.Context
import app.devenv.AppUrlProvider
import app.devenv.IsDebugCoroutine
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import app.network2.SessionHeaderInterceptor
import kotlinx.coroutines.runBlocking
import app.network.CarSessionHolder
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.SerialNumber
import nl.talririx.features.bledevices.models.data.Status
import nl.talririx.models.data.account.Receipt
import nl.talririx.models.data.account.RegisterBody
import nl.talririx.models.data.account.RegisterResponse
import nl.talririx.models.data.account.dash.UseDash
import nl.talririx.models.data.subscription.AccountSubscription
import app.notification.PreferenceKeys
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

/*
    Account API: registration, subscriptions, receipts and DASH linking.
 */
interface AccountService {
    /**
     * Named factory companion, so callers can write AccountService.create(...) without an
     * instance.
     */
    companion object ServiceFactory {

        /** The preference that, when set, replaces the account API's address (subscriptions, receipts, register). */
        const val ACCOUNT_BASE_URL = "account_base_url"

        /*
            Creates an AccountService.
         */
        fun create(context: Context, vararg interceptors: Interceptor) : AccountService {

            val builder = Retrofit.Builder()

            // When dev mode is on, the coroutine check is skipped; otherwise runBlocking blocks
            // the calling thread until IsDebugCoroutine returns.
            val useDebugEnvironment = if(PreferenceKeys.appUrlDevMode.isEnabled(context)) true
            else runBlocking { app.devenv.IsDebugCoroutine(context) }

            // A non-null override from AppUrlProvider wins over both string resources, whatever
            // the environment flag says.
            val serverUrl = AppUrlProvider.getBaseUrlSetting(context, ACCOUNT_BASE_URL) ?: if (useDebugEnvironment) {
                context.getString(R.string.url_login_dev)
            }
            else {
                context.getString(R.string.url_login_prod)
            }
            builder.baseUrl(serverUrl)

            // adds the converter factory used for request and response bodies
            builder.converterFactories().add(retrofit2.converter.gson.GsonConverterFactory.create())

            // newBuilder starts from the shared client's configuration, so added interceptors
            // apply only to this service and not to the shared client.
            val httpClientBuilder = CarSessionHolder.httpClient.newBuilder()

            // Application interceptors run in the order added, so the session header interceptor
            // sees each request before any caller-supplied interceptor.
            httpClientBuilder.addInterceptor(SessionHeaderInterceptor(context))

            interceptors.forEach { httpClientBuilder.addInterceptor(it) }

            builder.callFactory(httpClientBuilder.build())

            return builder.build().create(AccountService::class.java)
        }

        /*
            Creates an AccountService.
         */
        fun createDefault(context: Context) : AccountService {
            // Same as create with no extra interceptors.
            return create(context)
        }
    }

    /*
        Registers the user.
     */
    @POST("register")
    suspend fun register(@Body body: RegisterBody): Response<RegisterResponse>

    /**
     * Posts a serial number and returns the server's Status.
     */
    @POST("register_two")
    suspend fun registerSerialNumber(@Body body: SerialNumber): Response<Status>

    //Sends the trip history to the subscriptions/triphistory endpoint
    @POST("subscriptions/triphistory")
    suspend fun postTripHistory(@Body body: UseDash): Response<Unit>

    @GET("subscriptions")
    suspend fun getSubscriptions(): Response<List<AccountSubscription>>

    @POST("receipt")
    suspend fun postReceipt(@Body body: Receipt): Response<List<AccountSubscription>>

    /**
     * Both values are inserted as path segments, so an empty iccid or language produces an empty
     * segment in the URL; the body is returned raw, without the Gson converter.
     */
    @GET("link_dash/{iccid}/{language}")
    suspend fun getLinkDash(@Path("iccid") iccid: String, @Path("language") language: String): Response<ResponseBody>

}
