/*
 * Encrypts outgoing request bodies. The body is read as a string, UTF-8 encoded and gzipped, then
 * passed to CipherUtil.runCipher with a fresh random 16-byte IV. The two byte arrays it returns
 * are joined, first then second, into an octet-stream body that replaces the original. The
 * Content-Type and Content-Length headers are rewritten to match. If there is no body, or gzipping
 * or encryption yields null, the request goes on unchanged.
 */
package app.interceptor

import android.content.Context
import app.crypto.CipherUtil
import app.network.requestBodyToString
import logging2.AppLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher

class EncryptInterceptor(private val appContext: Context): Interceptor {
    override fun intercept(innerChain: Interceptor.Chain): Response {
        val chain: Interceptor.Chain = innerChain as RealInterceptorChain
        var request: Request = chain.request()
        val body = request.body
        if (body != null) {
            val bodyString = body.requestBodyToString()
            val zippedData: ByteArray? = gzip(bodyString.toByteArray(Charsets.UTF_8))

            if (zippedData != null) {
                // A new random IV is drawn for every request.
                val iv = ByteArray(16)
                SecureRandom().nextBytes(iv)
                val encryptedBody = CipherUtil.runCipher(
                    appContext,
                    Cipher.ENCRYPT_MODE,
                    iv,
                    zippedData, // plain text
                    null
                )
                if (encryptedBody != null) {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    byteArrayOutputStream.write(encryptedBody.first) // cipher text
                    byteArrayOutputStream.write(encryptedBody.second)
                    val cipherBytes = byteArrayOutputStream.toByteArray()

                    // build
                    val requestBuilder: Request.Builder = request.newBuilder()
                    val requestBody = RequestBody.create(
                        "application/octet-stream".toMediaTypeOrNull(),
                        cipherBytes,
                        0,
                        cipherBytes.size
                    )
                    // header() replaces any existing value, so the declared type and length
                    // describe the encrypted bytes rather than the original body.
                    requestBuilder.header("Content-Type", requestBody.contentType().toString())
                    requestBuilder.header("Content-Length", requestBody.contentLength().toString())
                    // Keeps the original HTTP method while swapping in the new body.
                    requestBuilder.method(request.method, requestBody)
                    request = requestBuilder.build()
                }
            }
        }
        return chain.proceed(request)
    }

    companion object {
        /** [data] gzipped, or null when compressing fails (logged); app.compression.GzipUtil hands on here. */
        @JvmStatic
        fun gzip(data: ByteArray): ByteArray? {
            val zippedData: ByteArray? = try {
                // The initial capacity of data.size is only a sizing hint; the buffer grows as
                // needed.
                ByteArrayOutputStream(data.size).use { byteArrayOutputStream ->
                    GZIPOutputStream(byteArrayOutputStream).use { gzipOutputStream ->
                        gzipOutputStream.write(data)
                        // The gzip stream must be closed before the buffer is read so its trailer
                        // gets written; the later close from use has no further effect.
                        gzipOutputStream.close()
                        val bytes = byteArrayOutputStream.toByteArray()
                        byteArrayOutputStream.close()
                        bytes
                    }
                }
            } catch (ex: Exception) {
                // Any exception becomes a null result, which makes intercept send the request
                // without encryption.
                AppLogger.logError("Exception gzipping string: $ex")
                null
            }
            return zippedData
        }
    }
}
