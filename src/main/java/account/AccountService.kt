package account

import android.content.Context
import androidx.media3.common.c1_2
import app.devenv.IsDebugCoroutine
import e80.Response
import e80.a0_2
import h80.a_2
import h80.f
import h80.o_2
import h80.s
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
import net.evdaren.Interceptor
import net.evdaren.OkHttpClient
import net.evdaren.ResponseBody

/*
    Account API: registration, subscriptions, receipts and DASH linking.
 */
interface AccountService {
    companion object ServiceFactory {

        /*
            Creates an AccountService.
         */
        fun create(context: Context, vararg interceptors: Interceptor) : AccountService {

            val builder = a0_2.b()

            // The dev-mode preference wins. Otherwise runBlocking blocks the calling thread until
            // IsDebugCoroutine returns.
            val useDebugEnvironment = if(PreferenceKeys.appUrlDevMode.isEnabled(context)) true
            else runBlocking { app.devenv.IsDebugCoroutine() }

            val serverUrl = if (useDebugEnvironment) {
                context.getString(R.string.url_login_dev)
            }
            else {
                context.getString(R.string.url_login_prod)
            }
            builder.a(serverUrl)

            // adds the converter factory used for request and response bodies
            builder.d.add(f80.a_2.c())

            val httpClientBuilder = c1_2.c(CarSessionHolder.httpClient)

            // The session header interceptor is added before the caller's interceptors.
            httpClientBuilder.a(SessionHeaderInterceptor(context))

            interceptors.forEach { httpClientBuilder.a(it) }

            builder.b = OkHttpClient(httpClientBuilder)

            // The base URL is fixed per instance, so a change to dev mode only takes effect after
            // create is called again.
            return builder.b().b(AccountService::class.java)
        }

        /*
            Creates an AccountService.
         */
        fun createDefault(context: Context) : AccountService {
            // No extra interceptors are added here, only the session header one.
            return create(context)
        }
    }

    /*
        Registers the user.
     */
    @o_2("register")
    suspend fun register(@a_2 body: RegisterBody): Response<RegisterResponse>

    @o_2("register_two")
    suspend fun registerSerialNumber(@a_2 body: SerialNumber): Response<Status>

    //Sends the trip history to the subscriptions/triphistory endpoint
    @o_2("subscriptions/triphistory")
    suspend fun postTripHistory(@a_2 body: UseDash): Response<Unit>

    @f("subscriptions")
    suspend fun getSubscriptions(): Response<List<AccountSubscription>>

    @o_2("receipt")
    suspend fun postReceipt(@a_2 body: Receipt): Response<List<AccountSubscription>>

    /**
     * Both arguments are filled into the path, so each is one segment of the URL.
     */
    @f("link_dash/{iccid}/{language}")
    suspend fun getLinkDash(@s("iccid") iccid: String, @s("language") language: String): Response<ResponseBody>

}
