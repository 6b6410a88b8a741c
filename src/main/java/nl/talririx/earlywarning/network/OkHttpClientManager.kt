/*
 * Builds one OkHttpClient on first access, with millisecond timeouts and the SessionCookieJar, and
 * caches it for all later callers.
 */
package nl.talririx.earlywarning.network

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Holds a single shared OkHttpClient, created on first use.
 */
object OkHttpClientManager
{
    // === Constants ===
    //
    private const val READ_TIME_OUT: Long = 3000
    // 5000 ms gives a 5 s connect timeout, and the 3000 ms read value also serves as the write
    // timeout.
    private const val CONNECTION_TIME_OUT: Long = 5000

    // === Variables ===
    //
    private var okHttpClientInstance: OkHttpClient? = null

    val instance: OkHttpClient
        get()
        {
            // Later accesses return the stored client, so every caller shares its connection pool
            // and cookies.
            var returnable = okHttpClientInstance
            if (returnable == null)
            {
                returnable = OkHttpClient.Builder()
                        .connectTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS)
                        .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                        .writeTimeout(READ_TIME_OUT,TimeUnit.MILLISECONDS)
                        .cookieJar(SessionCookieJar)
                        .build()

                okHttpClientInstance = returnable
            }
            return returnable
        }
}
