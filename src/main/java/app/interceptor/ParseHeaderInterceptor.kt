/*
 * Adds the X-Parse-Session-Token header to each request, using the value the configuration manager
 * returns from getInstallerPackage. The header is set only when that value is non-null and not
 * blank; otherwise the request goes on unchanged.
 */
package app.interceptor

import android.content.Context
import app.services.ServiceLocator
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Interceptor for inserting session token into HTTP Header of all requests.
 */
class ParseHeaderInterceptor(private val appContext: Context) : Interceptor {

    override fun intercept(innerChain: Interceptor.Chain): Response {
        val chain: Interceptor.Chain = innerChain as RealInterceptorChain
        // runBlocking holds the OkHttp calling thread until the suspend call returns.
        val token = runBlocking {
            ServiceLocator
                .getConfigurationManager()
                .getInstallerPackage(appContext)
        } // Get the token from config manager


        var request: Request = chain.request()

        if (token != null && !token.isBlank()) {
            val builder = request.newBuilder()
            builder.header(PARSE_KEY, token)

            request = builder.build()
        }

        return chain.proceed(request)
    }

    companion object {
        private const val PARSE_KEY = "X-Parse-Session-Token"
    }
}
