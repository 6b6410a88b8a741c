/*
 * Turns Retrofit calls into ResultWrapper outcomes. A 2xx response becomes Success, with or
 * without a body. A failed response becomes Error with its code, message and error body, and a
 * thrown exception becomes Exception. The three retry helpers differ: safeApiCall retries any
 * failure at once on the IO dispatcher, safeApiCallSuspend retries at once except on 4xx codes,
 * and retryWithDelay waits according to the retryDelays table and lets the caller mark responses
 * as final. Every retry is logged, and a cancelled caller stops retrying.
 */
@file:JvmName("NetworkUtilKt")
package app.network

import android.content.Context
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import org.slf4j.Logger
import retrofit2.Response
import kotlin.coroutines.coroutineContext
import kotlin.math.min
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * Writes the body into an in-memory okio Buffer and decodes it as UTF-8. Any failure is logged and
 * gives an empty string instead of an exception.
 */
fun RequestBody.requestBodyToString(): String = try {
    val buffer = Buffer()
    this.writeTo(buffer)
    buffer.readUtf8()
} catch (e: Exception) {
    AppLogger.logError("Error writing RequestBody to Buffer")
    ""
}

/**
 * maxRetries counts extra attempts, so maxRetries = 2 gives up to three calls. Retries follow each
 * other immediately, with no delay.
 */
suspend fun <T> safeApiCall(
    maxRetries: Int = 0,
    apiCall: suspend () -> Response<T>
): ResultWrapper<T> {
    try {
        // Only the request runs on Dispatchers.IO; the result is built back on the caller's
        // dispatcher.
        val response = withContext(Dispatchers.IO) { apiCall() }
        val responseCode = response.code()
        return if (response.isSuccessful) {
            val body = response.body()
            // A 2xx response with a null body, such as a 204, yields EmptyResponse rather than
            // Error.
            if (body == null)
                ResultWrapper.Success.EmptyResponse(responseCode)
            else
                ResultWrapper.Success.ResponseWithData(body, responseCode)
        } else if (maxRetries > 0) {
            // Any non-2xx code is retried here, including client errors such as 404.
            val msg = "[NetworkUtil] Error response, retrying api call: $apiCall"
            AppLogger.getDefaultLogger()?.info(msg)
            try {
                // An IllegalStateException from Crashlytics is only logged locally, so it cannot
                // stop the retry.
                FirebaseCrashlytics.getInstance().log(msg)
            } catch (ex: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
            }
            safeApiCall(maxRetries = maxRetries - 1, apiCall = apiCall)
        } else {
            ResultWrapper.Error(responseCode, response.message(), response.errorBody()?.string())
        }
    } catch (ex: Exception) {
        // Rethrows CancellationException if the coroutine was cancelled, so cancellation is never
        // turned into a retry or an Exception result.
        coroutineContext.ensureActive()
        if (maxRetries > 0) {
            val msg = "[NetworkUtil] Exception, retrying api call: $apiCall"
            AppLogger.getDefaultLogger()?.info(msg)
            try {
                FirebaseCrashlytics.getInstance().log(msg)
            } catch (ex: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
            }
            return safeApiCall(maxRetries = maxRetries - 1, apiCall = apiCall)
        } else
            return ResultWrapper.Exception(ex)
    }
}

/**
 * Indexed by retryCount in retryWithDelay. Counts past the last index reuse the final one-minute
 * entry.
 */
val retryDelays = listOf(
    1.seconds, 2.seconds, 3.seconds, 5.seconds, 5.seconds, 5.seconds,
    10.seconds, 10.seconds, 10.seconds, 10.seconds, 15.seconds, 15.seconds,
    15.seconds, 15.seconds, 30.seconds, 30.seconds, 1.minutes,
)

/**
 * Works like safeApiCall, but runs apiCall on the caller's dispatcher and does not retry responses
 * whose code starts with '4'.
 */
suspend fun <T> safeApiCallSuspend(
    maxRetries: Int,
    apiCall: suspend () -> Response<T>
): ResultWrapper<T> {
    try {
        val response = apiCall()
        val responseCode = response.code()
        return if (response.isSuccessful) {
            val body = response.body()
            if (body == null)
                ResultWrapper.Success.EmptyResponse(responseCode)
            else
                ResultWrapper.Success.ResponseWithData(body, responseCode)
        } else if (maxRetries > 0 && !responseCode.toString().startsWith('4')) {
            val msg = "[NetworkUtil] Server error response, retrying api call: $apiCall"
            AppLogger.getDefaultLogger()?.info(msg)
            try {
                FirebaseCrashlytics.getInstance().log(msg)
            } catch (ex: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
            }
            safeApiCallSuspend(maxRetries = maxRetries - 1, apiCall = apiCall)
        } else {
            ResultWrapper.Error(responseCode, response.message(), response.errorBody()?.string())
        }
    } catch (ex: Exception) {
        coroutineContext.ensureActive()
        if (maxRetries > 0) {
            val msg = "[NetworkUtil] Exception, retrying api call: $apiCall"
            AppLogger.getDefaultLogger()?.info(msg)
            try {
                FirebaseCrashlytics.getInstance().log(msg)
            } catch (ex: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
            }
            return safeApiCallSuspend(maxRetries = maxRetries - 1, apiCall = apiCall)
        } else
            return ResultWrapper.Exception(ex)
    }
}

/**
 * retryCount is the number of attempts already made and starts at 0. The call ends at the first
 * success, at a response isFinalResult accepts, or once retryCount reaches maxRetries. Example:
 * maxRetries = 3 gives up to four attempts, with waits of 1, 2 and 3 seconds.
 */
suspend fun <T> retryWithDelay(
    maxRetries: Int,
    retryCount: Int,
    logger: Logger?,
    isFinalResult: (Response<T>) -> Boolean,
    apiCall: suspend () -> Response<T>
): ResultWrapper<T> {
    // Computed before the attempt; it decides whether both an error response and an exception lead
    // to another try.
    val retry = maxRetries > 0 && retryCount < maxRetries
    try {
        val response = apiCall()
        val responseCode = response.code()
        if (response.isSuccessful) {
            val body = response.body()
            return if (body == null)
                ResultWrapper.Success.EmptyResponse(responseCode)
            else
                ResultWrapper.Success.ResponseWithData(body, responseCode)
        }
        // An unsuccessful response that is not final is retried below after a delay
        if (!retry || isFinalResult.invoke(response)) {
            return ResultWrapper.Error(responseCode, response.message(), response.errorBody()?.string())
        }
    } catch (ex: Exception) {
        // Cancel regular retry if coroutine is canceled
        coroutineContext.ensureActive()

        if (!retry) {
            return ResultWrapper.Exception(ex)
        }
    }
    // Wait and retry
    val delayDuration = retryDelays[min(retryCount, retryDelays.size - 1)]
    val msg = "[NetworkUtil] Exception, retrying api call: $apiCall; will delay for ${delayDuration.toLong(DurationUnit.SECONDS)} seconds."
    logger?.info(msg)
    try {
        FirebaseCrashlytics.getInstance().log(msg)
    } catch (ex: IllegalStateException) {
        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
    }
    // delay is cancellable, so cancelling the caller during the wait ends the retries with a
    // CancellationException.
    delay(delayDuration)
    val msg2 = "[NetworkUtil] Delay done, will now retry api call: $apiCall"
    logger?.info(msg2)
    try {
        FirebaseCrashlytics.getInstance().log(msg2)
    } catch (ex: IllegalStateException) {
        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
    }

    // Now retry the api call
    return retryWithDelay(
        maxRetries = maxRetries,
        retryCount = retryCount + 1,
        logger = logger,
        isFinalResult = isFinalResult,
        apiCall = apiCall
    )
}

/**
 * Passing Int.MAX_VALUE keeps retrying until a success, a final response or cancellation. By
 * default only 400, 401, 403 and 404 are final, so codes like 429 or 500 are retried at most one
 * minute apart.
 */
suspend fun <T> retryWithDelayDefault(
    logger: Logger?,
    isFinalResult: (Response<T>) -> Boolean = { res ->
        val statusCode = res.code()

        statusCode == 400 || statusCode == 401 || statusCode == 403 || statusCode == 404
    },
    apiCall: suspend () -> Response<T>
): ResultWrapper<T> = retryWithDelay(Int.MAX_VALUE, 0, logger, isFinalResult, apiCall)

/**
 * use closes the byte stream in every case. downloadFileCoroutine runs on Dispatchers.IO, and a
 * non-null result counts as success, while any exception is reported and returns false.
 */
suspend fun downloadFile(context: Context, downloadedFileUri: Uri, body: ResponseBody): Boolean {
    return body.byteStream().use {
        try {
            val result = withContext(Dispatchers.IO) { downloadFileCoroutine(context, downloadedFileUri, body, it) }
            result != null
        } catch (ex: Exception) {
            AppLogger.reportException("Error downloading file: ${ex.localizedMessage}", ex)
            false
        }
    }
}

/** Hands the bytes read so far and the total to progressCallback (the caller runs it on the main thread). */
fun publishProgress(progressCallback: ((Long, Long) -> Unit)?, bytesRead: Long, totalBytes: Long) {
    // A null callback makes this a no-op.
    progressCallback?.invoke(bytesRead, totalBytes)
}
