/*
 * Models the outcome of a server call as one of three cases: a success with or without data, an
 * error response carrying code, message and body, or a caught exception. Every variant supplies a
 * result code and a debug text. log sends successes as info lines to the optional logger and to
 * Crashlytics, and passes failures to AppLogger.reportError.
 */
package nl.talririx.fmcore.models.data.sealed

import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import org.slf4j.Logger

/**
 * Wraps a server response: a success with or without data, an error response or an exception.
 *
 *   @see ResultWrapper.Success
 *   @see ResultWrapper.Error
 *   @see ResultWrapper.Exception
 */
sealed class ResultWrapper<out T> {
    companion object {
        private const val TAG = "[ResultWrapper]"
    }

    /**
     * True for both ResponseWithData and EmptyResponse, and false for Error and Exception.
     */
    val isSuccessful: Boolean get() = this is Success

    abstract fun debugMessage(): String

    abstract fun getResultCode(): Int

    /**
     * Only the failure branches pass throwable on; success branches ignore it, and a null logger
     * skips only the local info line.
     */
    fun log(logger: Logger?, throwable: Throwable? = null) {
        when (this) {
            is Success.EmptyResponse -> {
                val message = "$TAG Server emptyResponse with $code"
                logger?.info(message)
                // An IllegalStateException from the Crashlytics call is caught and reported
                // through AppLogger instead of escaping log.
                try {
                    CrashlyticsLogger.getInstance().log(message)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
                }
            }
            is Success.ResponseWithData -> {
                val message = "$TAG Server responseWithData with $code"
                logger?.info(message)
                try {
                    CrashlyticsLogger.getInstance().log(message)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
                }
            }
            is Exception -> {
                // Builds on debugMessage, so the text embeds the exception's localized message;
                // the wrapped exception itself is forwarded only if it is also passed as
                // throwable.
                val message = "$TAG Server exception response with message ${this.debugMessage()}"
                AppLogger.reportError(logger, message, throwable)
            }
            is Error -> {
                // Here code, message and errorBody are the Error's own properties, and a null
                // errorBody prints as the text null.
                val message = "$TAG Server error response with $code and message $message and errorBody $errorBody"
                AppLogger.reportError(logger, message, throwable)
            }
        }
    }

    /** Successful responses, with or without data */
    sealed class Success<out T> : ResultWrapper<T>() {
        data class ResponseWithData<out T : Any>(val data: T, val code: Int) : Success<T>() {
            override fun debugMessage(): String = "$TAG Successfully received response with data!"
            override fun getResultCode(): Int = code
        }

        data class EmptyResponse(val code: Int) : Success<Nothing>() {
            override fun debugMessage(): String = "$TAG Successfully received empty response!"
            override fun getResultCode(): Int = code
        }
    }

    /**
     * Failure response
     *
     * @property code - response code
     */
    data class Error(val code: Int, val message: String, val errorBody: String? = null) :
        ResultWrapper<Nothing>() {
        override fun debugMessage(): String =
            "$TAG Error getting response. Code = $code, message = $message, errorBody = $errorBody"

        override fun getResultCode(): Int = code
    }

    /**
     * Exception failure
     */
    data class Exception(val exception: java.lang.Exception) : ResultWrapper<Nothing>() {
        override fun debugMessage(): String =
            "$TAG Exception getting response: ${exception.localizedMessage}"

        /**
         * Exception carries no server code, so getResultCode always reports -1 for it.
         */
        override fun getResultCode(): Int = -1
    }
}
