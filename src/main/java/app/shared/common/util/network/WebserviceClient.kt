package app.shared.common.util.network

import android.content.Context
import app.network.CarSessionHolder
import app.shared.common.config.FeatureFlags
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.CallAdapter

/**
 * The network layer of the legacy parking API (Parking4411Api and its request tasks): the app's
 * shared OkHttp client, request builders that carry the app's User-Agent, and the parking base URL.
 */
object WebserviceClient {

    /** The single instance, under the names the request tasks read it by. */
    @JvmStatic
    val instance: WebserviceClient
        get() = this

    @JvmStatic
    fun getInstance(context: Context): WebserviceClient = this

    /** The app's shared client (CarSessionHolder), which every legacy request goes through. */
    @JvmStatic
    fun getHttpClient(): OkHttpClient = CarSessionHolder.httpClient

    @JvmStatic
    fun getClient(): OkHttpClient = getHttpClient()

    @JvmStatic
    fun sharedClient(): OkHttpClient = getHttpClient()

    /** Adds the app's User-Agent header to [builder] and hands it back. */
    @JvmStatic
    fun prepareRequest(builder: Request.Builder, context: Context): Request.Builder {
        CarSessionHolder.UserAgentHelper.addUserAgent(builder, context)
        return builder
    }

    /** A prepared request builder for [url]. */
    fun newRequestBuilder(context: Context, url: String): Request.Builder = prepareRequest(Request.Builder().url(url), context)

    fun newRequest(context: Context, url: String): Request.Builder = newRequestBuilder(context, url)

    fun requestBuilder(context: Context, url: String): Request.Builder = newRequestBuilder(context, url)

    fun createRequestBuilder(context: Context, url: String): Request.Builder = newRequestBuilder(context, url)

    /** The parking server's base URL. */
    @JvmStatic
    fun getBaseUrl(context: Context): String = FeatureFlags.getParkingBaseUrl(context)

    /** Calls are adapted by Retrofit's built-in adapters (suspend functions and Call); none is added. */
    @JvmStatic
    fun callAdapterFactory(): CallAdapter.Factory = object : CallAdapter.Factory() {
        override fun get(returnType: java.lang.reflect.Type, annotations: Array<out Annotation>, retrofit: retrofit2.Retrofit): CallAdapter<*, *>? = null
    }
}
