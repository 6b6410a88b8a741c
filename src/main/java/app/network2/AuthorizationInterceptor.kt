/*
 * Rebuilds each outgoing request with an Authorization header holding the decoded ServiceLocator
 * user agent, then passes it down the OkHttp chain.
 */
package app.network2

import android.content.Context
import app.services.ServiceLocator
import okhttp3.Interceptor
import okhttp3.Response
import xor.XorCipher

/**
 * Interceptor that adds the Authorization header to every request.
 */
class AuthorizationInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // header() replaces any existing Authorization value.
        request.header("Authorization", XorCipher.decode(ServiceLocator.getUserAgent(context)))
        return chain.proceed(request.build())
    }
}
