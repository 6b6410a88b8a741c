/*
 * A sealed hierarchy, so a when over it is exhaustive: Success is split into ResponseWithData and
 * EmptyResponse, beside Error and Exception.
 */
package landeto.cits.sdk.core.utils

/**
 * The outcome of an API call made with safeApiCall.
 */
sealed class ResultWrapper<out T> {
    /**
     * Each subtype builds its log line from its own fields, prefixed with TAG.
     */
    abstract fun debugMessage(): String

    sealed class Success<out T> : ResultWrapper<T>() {
        data class ResponseWithData<out T : Any>(val data: T, val code: Int) : Success<T>() {
            override fun debugMessage(): String = "$TAG Successfully received response with data! Code = $code"
        }

        /**
         * Declared as Success<Nothing>, which with out variance makes it a Success<T> for every T.
         */
        data class EmptyResponse(val code: Int) : Success<Nothing>() {
            override fun debugMessage(): String = "$TAG Successfully received empty response! Code = $code"
        }
    }

    /**
     * errorBody defaults to null and then prints as "null" in the debug line.
     */
    data class Error(val code: Int, val message: String, val errorBody: String? = null) : ResultWrapper<Nothing>() {
        override fun debugMessage(): String = "$TAG Error getting response. Code = $code, message = $message, errorBody = $errorBody"
    }

    /**
     * Inside this class the name Exception means this nested type, so the JDK type is written as
     * java.lang.Exception.
     */
    data class Exception(val exception: java.lang.Exception) : ResultWrapper<Nothing>() {
        override fun debugMessage(): String = "$TAG Exception getting response: ${exception.localizedMessage}"
    }

    companion object {
        private const val TAG = "[ResultWrapper]"
    }
}
