package app.network2

import android.content.Context
import app.account.AccountManager
import app.notification.PreferenceKeys
import app.parse.DebugFlagReader
import java.net.UnknownHostException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import nl.talririx.R
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import xor.XorCipher
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Interceptor that adds the session token and application id headers when a
 * user is logged in. A failed host lookup is reported and the request is sent once more.
 */
class SafeSessionInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Kept outside the try so a resend carries any headers already added.
        var request: Request = chain.request()

        return try {
            // Add header
            AccountManager.getInstance(context).user?.sessionToken?.let {
                // Dev mode always picks the test id; otherwise production is used only when the
                // debug flag reads false.
                val key = if (PreferenceKeys.appUrlDevMode.getBoolean(context)) R.string.key_parse_application_id_test else if (!runBlocking(EmptyCoroutineContext) { DebugFlagReader(context).read() }) R.string.key_parse_application_id_prod else R.string.key_parse_application_id_test
                val parseId = XorCipher.decode(context.getString(key))
                request = request.newBuilder()
                    .header("X-Session-Token", it)
                    .header("X-Application-Id", parseId)
                    .build()
            }
            chain.proceed(request)
        } catch (exception: UnknownHostException) {
            // A failed host lookup is passed to e.a().c and the request is sent once more; a
            // second failure reaches the caller.
            FirebaseCrashlytics.getInstance().recordException(exception)
            chain.proceed(request)
        }
    }
}
