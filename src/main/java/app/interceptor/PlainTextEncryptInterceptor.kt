/*
 * Rewrites every request that has a body. The body is read as a string, passed through
 * BitEncoder.encode and sent as a text/plain body, with matching Content-Type and Content-Length
 * headers. Requests without a body pass through untouched.
 */
package app.interceptor

import android.content.Context
import app.network.requestBodyToString
import norrivo.BitEncoder
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class PlainTextEncryptInterceptor: Interceptor {
    /**
     * Neither constructor keeps any state, so both produce interceptors that behave the same.
     */
    constructor(context: Context) {

    }

    constructor() {

    }

    override fun intercept(innerChain: Interceptor.Chain): Response {
        val chain: Interceptor.Chain = innerChain as RealInterceptorChain
        var request: Request = chain.request()
        val body = request.body
        if (body != null) {
            val contentType = "text/plain".toMediaTypeOrNull()
            val data = BitEncoder.encode(body.requestBodyToString())
            val requestBody = data.toRequestBody(contentType)

            // build
            val requestBuilder: Request.Builder = request.newBuilder()
            requestBuilder.header("Content-Type", requestBody.contentType().toString())
            requestBuilder.header("Content-Length", requestBody.contentLength().toString())
            requestBuilder.method(request.method, requestBody)

            request = requestBuilder.build()
        }
        return chain.proceed(request)
    }
}
