/*
 * Holds one HTTP client with 30-second connect and read timeouts, shared by the SDK's REST APIs,
 * and builds the User-Agent from a CITSRegistration. RatingApi derives its own client from this
 * one and adds interceptors to it.
 */
package landeto.cits.sdk.core.http

import landeto.cits.sdk.core.extensions.generateUserAgent
import landeto.cits.sdk.core.model.data.CITSRegistration
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The HTTP client the SDK's REST APIs build on, and the User-Agent they send.
 */
object HTTPUtil {
    private const val TIMEOUT_SECONDS = 30L

    /**
     * Built on the first call to getOkHttpClient and reused after that; Kotlin's lazy is
     * synchronized by default, so concurrent first calls get the same instance.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    fun getOkHttpClient(): OkHttpClient = client

    fun generateUserAgent(registration: CITSRegistration): String = registration.generateUserAgent()

    /**
     * The header is built again for every request, and header() replaces any User-Agent the
     * request already had.
     */
    fun getUserAgentHeaderInterceptor(registration: CITSRegistration): Interceptor = Interceptor { chain ->
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", generateUserAgent(registration))
                .build()
        )
    }
}
