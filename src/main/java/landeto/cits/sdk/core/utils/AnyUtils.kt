/*
 * Runs a suspending Retrofit call and turns its outcome into a ResultWrapper. A 2xx response
 * becomes Success, with or without a body, and any other response becomes Error. A thrown
 * exception becomes Exception. Failures are retried by calling this function again with retries
 * lowered by one after waiting delayTime, so retries = 2 allows up to three calls in all.
 */
package landeto.cits.sdk.core.utils

import landeto.cits.sdk.core.interfaces.CITSLogger
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import kotlinx.coroutines.delay
import retrofit2.Response

private const val TAG = "[NetworkUtil]"
private const val BYTE_ARRAY_SIZE = 4096

suspend fun <T> safeApiCall(
    retries: Int = 0,
    delayTime: Long = 0L,
    call: suspend () -> Response<T>,
): ResultWrapper<T> {
    return try {
        val response = call.invoke()

        val code = response.code()

        if (response.isSuccessful) {
            response.body()?.let {
                ResultWrapper.Success.ResponseWithData(
                    data = it,
                    code = code,
                )
            } ?: ResultWrapper.Success.EmptyResponse(
                code = code,
            )
        } else if (code != HTTP_BAD_REQUEST && retries > 0) {
            // 400 responses are not retried
            CITSLogger.logInfo(
                tag = TAG,
                message = "Error response, retrying api call: $call",
            )
            // Every retry waits the same delayTime, with no backoff.
            delay(delayTime)
            safeApiCall(
                retries = retries - 1,
                delayTime = delayTime,
                call = call,
            )
        } else {
            // Reached on a 400, or once retries is 0.
            val errorBodyString = response.errorBody()?.string()
            ResultWrapper.Error(code, response.message(), errorBodyString)
        }
    } catch (exception: Exception) {
        // Exceptions are retried whatever caused them.
        if (retries > 0) {
            CITSLogger.logInfo(
                tag = TAG,
                message = "Exception, retrying api call: $call",
            )
            delay(delayTime)
            safeApiCall(
                retries = retries - 1,
                delayTime = delayTime,
                call = call,
            )
        } else {
            ResultWrapper.Exception(exception)
        }
    }
}
