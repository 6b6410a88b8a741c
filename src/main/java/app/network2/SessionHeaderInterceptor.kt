/*
 * Stamps each request with the logged-in user's session token and a decoded application id before
 * passing it on; with no user or no token the request goes through untouched.
 */
package app.network2

import android.content.Context
import app.account.AccountManager
import app.notification.PreferenceKeys
import app.parse.DebugFlagReader
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import nl.talririx.R
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import xor.XorCipher

/**
 * Interceptor that adds the Parse session token and application id headers
 * when a user is logged in.
 */
class SessionHeaderInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Add header
        var request: Request = chain.request()
        AccountManager.getInstance(context).user?.sessionToken?.let {
            // Dev mode picks the test id; otherwise the debug flag, read by blocking the OkHttp
            // thread, picks test when true and prod when false.
            val key = if (PreferenceKeys.appUrlDevMode.getBoolean(context)) R.string.key_parse_application_id_test else if (!runBlocking(EmptyCoroutineContext) { DebugFlagReader(context).read() }) R.string.key_parse_application_id_prod else R.string.key_parse_application_id_test
            val parseId = XorCipher.decode(context.getString(key))
            request = request.newBuilder()
                .header("X-Parse-Session-Token", it)
                .header("X-Parse-Application-Id", parseId)
                .build()
        }

        // Proceeds with either the original or the rebuilt request.
        return chain.proceed(request)
    }
}
