/*
 * Builds and sends the app's HTTP requests over one lazily created OkHttpClient. buildRequest is
 * the common entry point: it adds the default headers from ClientProvider, sets the URL and
 * publishes that URL on the event bus held in SharedSingletons. post gzip-compresses a string
 * body, sends it through Firebase Performance's OkHttp wrapper and returns the body text, while
 * postJson only picks the media type for it. The holder itself is a per-app singleton from
 * ClientProvider and keeps only the Context that post hands to buildRequest.
 */
package app.network

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.devenv.AppUrlProvider
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import app.util4.SharedSingletons
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.zip.GZIPOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import parking.topnotification.HttpClientFactory

class CarSessionHolder(val context: Context) {

    // ================================================================================================================

    companion object {
        val clientProvider = ClientProvider(ContextConstructor.CONSTRUCTOR)

        /** The one shared holder (its callers' form of clientProvider.getInstance). */
        @JvmStatic
        fun getInstance(context: Context): CarSessionHolder = clientProvider.getInstance(context)

        @JvmStatic
        fun buildRequest(context: Context, url: String): Request.Builder {
            // The default headers go on before the URL is set and before post adds its own
            // headers, so on requests sent by post they come first.
            val b: Request.Builder = Request.Builder()
            ClientProvider.Companion.addDefaultHeaders(b, context)
            b.url(url)

            (SharedSingletons.instance.value as app.eventbus.EventBus<Any>).send(url)

            // Every request built here, including each one sent by post, has already sent its URL
            // to the event bus before it is executed.
            return b
        }

        /**
         * Posts [data] through [holder] without extra headers; bit 4 of [flags] leaves out the JSON content type.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun postJson(holder: CarSessionHolder, url: String, data: String, flags: Int): String? {
            // Flags 5 has the 4 bit set, so the body goes out with no content type, while flags 1
            // or 0 send it as "application/json".
            return holder.post(url, data, null, if ((flags and 4) != 0) null else "application/json")
        }

        /**
         * lazy's default mode is synchronized, so the client is created once, on the first read of
         * httpClient or ClientProvider.client, and both of them return that same instance.
         */
        private val client: Lazy<OkHttpClient> = lazy { HttpClientFactory(1).invoke() as OkHttpClient }

        /** The shared client, for callers that build their own on it. */
        @JvmStatic
        val httpClient: OkHttpClient
            get() = client.value
    }

    /** The app's User-Agent header: its version as AppUrlProvider gives it. */
    object UserAgentHelper {
        @JvmStatic
        fun addUserAgent(builder: Request.Builder, context: Context) {
            builder.addHeader("User-Agent", AppUrlProvider.getVersion(context))
        }
    }

    // ================================================================================================================

    /**
     * Singleton holder of [CarSessionHolder]; also supplies the shared OkHttpClient and the default request headers.
     */
    class ClientProvider(creator: (Context) -> CarSessionHolder) :
        SingletonHolder<CarSessionHolder>(creator) {
        companion object {
            @JvmStatic
            fun addDefaultHeaders(builder: Request.Builder, context: Context) {
                // Header "a" carries the platform API level as decimal text, such as "34".
                builder.addHeader(
                    "a",
                    Build.VERSION.SDK_INT.toString()
                )

                ServiceLocator.getFeatureFlags()

                UserAgentHelper.addUserAgent(builder, context)

                val model = Build.MODEL
                // TextUtils.isEmpty is true for null as well as "", so the "m" header is added
                // only when the device reports a model name.
                if (!TextUtils.isEmpty(model)) {
                    builder.addHeader("m", model)
                }
            }

            /**
             * This is the same instance as CarSessionHolder.httpClient, and post executes its
             * calls through it.
             */
            @JvmStatic
            val client: OkHttpClient
                get() = CarSessionHolder.client.value
        }
    }


    /**
     * Sends [data] gzip-compressed and returns the response body, or null when there is none.
     */
    @Throws(IOException::class)
    fun post(
        url: String,
        data: String,
        headers: Map<String, String>?,
        mediaType: String?
    ): String? {
        val uncompressedBody = data.toByteArray(Charset.forName("UTF-8"))

        val bos = ByteArrayOutputStream()
        // The gzip stream writes into an in-memory buffer, so the whole compressed body is held
        // before sending.
        val gzip = GZIPOutputStream(bos)
        gzip.write(uncompressedBody)
        // close must come before toByteArray because it flushes the remaining deflate data and
        // writes the gzip trailer; without it the server would receive a truncated stream.
        gzip.close()
        val compressed = bos.toByteArray()


        val builder: Request.Builder = buildRequest(context, url)

        // The range 0 to compressed.size covers the whole array, and a null mediaType sends the
        // body with no content type.
        builder.post(
            RequestBody.create(
                mediaType?.toMediaType(),
                compressed,
                0,
                (compressed.size),
            )
        )
        // This header tells the server to inflate the body; it is added after the default headers
        // and before the caller's headers.
        builder.addHeader("Content-Encoding", "gzip")

        // addHeader appends rather than replaces, so a caller header whose name is already set,
        // such as User-Agent, is sent twice.
        if (headers != null) {
            for (entry in headers.entries) {
                builder.addHeader(entry.key, entry.value)
            }
        }

        var response: Response? = null
        var body: String? = null
        // Network failures from execute and read failures from string() reach the caller as
        // IOException, and the finally block still closes the body whenever a response was
        // received.
        try {
            response =
                FirebasePerfOkHttpClient.execute((ClientProvider.client.newCall(builder.build())))
            // string() reads and decodes the whole body, and a response without a body leaves body
            // null.
            body = response?.body?.string()
        } finally {
            if (response != null) {
                response.body?.close()
            }
        }
        return body
    }
}
