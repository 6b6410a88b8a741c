/*
 * Decrypts response bodies on the way back from the network. The first 16 bytes of the body are
 * taken as the IV, CipherUtil extracts and decrypts the cipher text, and CipherPayloadDecoder
 * turns the result into the bytes handed to the caller. Reading the body consumes it. So whenever
 * a step yields null, the body is too short, or an exception follows the read, the response is
 * rebuilt around the original bytes. The original Content-Type, or octet-stream when it is
 * missing, is kept on every rebuilt body.
 */
package app.interceptor

import android.content.Context
import app.crypto.CipherUtil
import codec.CipherPayloadDecoder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging2.AppLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain

class DecryptInterceptor(private val appContext: Context): Interceptor {
    override fun intercept(innerChain: Interceptor.Chain): Response {
        // The cast throws ClassCastException for any other Chain implementation; after it, only
        // the Interceptor.Chain interface is used.
        val chain: Interceptor.Chain = innerChain as RealInterceptorChain
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)
        // Keeps the body bytes once read so the catch block can still hand them back; it stays
        // null if the failure came before reading.
        var rawBytes: ByteArray? = null

        try {
            val responseBuilder: Response.Builder = response.newBuilder()
            var contentType = response.header("Content-Type")
            if (contentType.isNullOrEmpty()) {
                contentType = "application/octet-stream" // It can be any data type
            }

            // A null body also passes this test, because null is not 0L, and is then skipped
            // below; an unknown length of -1 is still read.
            if (response.body?.contentLength() != 0L) {
                val responseBody: ResponseBody? = response.body
                if (responseBody != null) {
                    val bodyBytes = responseBody.bytes().also { rawBytes = it }

                    // Example: a 10-byte body gives no IV, so it is logged and returned unchanged
                    // below.
                    val iv = if (bodyBytes.size < 16) null else bodyBytes.sliceArray(0 until 16)
                    if (iv != null) {
                        val cipherText = CipherUtil.getCipherBody(bodyBytes)
                        if (cipherText != null) {
                            val decrypted =
                                CipherUtil.decrypt(appContext, iv, cipherText, null)
                            if (decrypted != null) {
                                val decodedBytes = CipherPayloadDecoder.decode(decrypted)

                                // A null from the decoder falls through to returning the
                                // undecrypted bytes.
                                if (decodedBytes != null) {
                                    val newResponseBody: ResponseBody =
                                        decodedBytes.toResponseBody(contentType?.toMediaTypeOrNull())
                                    responseBuilder.body(newResponseBody)
                                    return responseBuilder.build()
                                }
                            }
                        } else "[Decrypt] cipherText was null".apply {
                            AppLogger.getDefaultLogger()?.info(this)
                            try {
                                FirebaseCrashlytics.getInstance()
                                    .log(this)
                            } catch (ex: IllegalStateException) {
                                AppLogger.logErrorWithException(
                                    "Exception logging to firebase crashlytics",
                                    ex
                                )
                            }
                        }
                    } else "[Decrypt] iv was null".apply {
                        AppLogger.getDefaultLogger()?.info(this)
                        try {
                            FirebaseCrashlytics.getInstance().log(this)
                        } catch (ex: IllegalStateException) {
                            AppLogger.logErrorWithException(
                                "Exception logging to firebase crashlytics",
                                ex
                            )
                        }
                    }
                    // Reached when any decryption step gave null; the consumed body is replaced
                    // with the same bytes.
                    val newResponseBody: ResponseBody =
                        bodyBytes.toResponseBody(contentType?.toMediaTypeOrNull())
                    responseBuilder.body(newResponseBody)
                    return responseBuilder.build()
                }
            }
        } catch (ex: Exception) {
            val msg = "[Decrypt] Exception occurred"
            AppLogger.reportException(msg, ex)
            // If reading the body itself threw, rawBytes is null and the original response is
            // returned as is.
            rawBytes?.let {
                val rawType = response.header("Content-Type")
                    .takeUnless { type -> type.isNullOrEmpty() } ?: "application/octet-stream"
                return response.newBuilder()
                    .body(it.toResponseBody(rawType.toMediaTypeOrNull()))
                    .build()
            }
        }

        // Reached when the body is null or reports a length of 0.
        return response
    }
}
