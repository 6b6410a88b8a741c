package interceptors

import nl.talririx.fmcore.models.data.ProgressResponseBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports the download progress (0-100) of each response body while it is read.
 */
class ProgressInterceptor(private val onProgress: (Int) -> Unit) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        return response.newBuilder().body(ProgressResponseBody(body, onProgress)).build()
    }
}
