package com.landeto.hypervisor_core.models.data

import network.ErrorBody

/**
 * Every variant exposes resultCode, so callers can read a status code without first matching the
 * subtype.
 */
sealed class ResultWrapper<T> {
    abstract val resultCode: Int
    abstract fun debugMessage() : String

    /**
     * Successful response, carrying its status code.
     */
    sealed class Success<T> : ResultWrapper<T>(){
        /**
         * The type bound T : Any keeps data non-null. A success without a body uses EmptyResponse
         * instead.
         */
        data class ResponseWithData<T: Any>(val data: T, val code : Int) : Success<T>() {
            override fun debugMessage() = "$TAG Successfully received response with data!"
            override val resultCode: Int
                get() = code
        }
        /**
         * Carries only the status code and has no data to read.
         */
        data class EmptyResponse(val code : Int) : Success<Nothing>(){
            override fun debugMessage() = "$TAG Successfully received empty response!"
            override val resultCode: Int
                get() = code
        }
    }
    /**
     * {code : number=} - Status code of the response
     * {message : string=} - Error message
     * {errorBody : ErrorBody=} OPTIONAL - The full error body
     */
    data class Error(val code: Int, val message: String, val errorBody : ErrorBody? = null) : ResultWrapper<Nothing>() {
        override fun debugMessage() = "$TAG Error getting response. Code = $code, message = $message"
        override val resultCode: Int
            get() = code
    }
    /**
     * {exception : Exception=} - The exception that was thrown
     * {code : number=} - Status code
     */
    data class Exception(val exception: java.lang.Exception, val code : Int) : ResultWrapper<Nothing>(){
        /**
         * Unlike the other variants, this message starts with the exception text and puts TAG
         * after it. A null localizedMessage prints as "null".
         */
        override fun debugMessage() = "${exception.localizedMessage}$TAG Exception getting response: "
        override val resultCode: Int
            get() = code
    }

    companion object{
        private const val TAG = "[ResultWrapper]"
    }

}
