/*
 * Sends an encoded check payload to a POST endpoint and returns the parsed response wrapped in a
 * ResultWrapper. create builds the service on a copy of the shared CarSessionHolder client, adding
 * a lenient Gson converter and a ResponseBodyCopyInterceptor. The extension function runs the
 * request inside safeApiCall, logs the result's debug message to AppLogger and Crashlytics, and
 * returns the result unchanged. Callers get the service from create before calling the extension.
 */
package nl.talririx.lba.api

import norrivo.BitEncoder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.interceptor.ResponseBodyCopyInterceptor
import logging2.AppLogger
import app.network.CarSessionHolder
import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.models.data.lba.api.LBACheckPayload
import nl.talririx.models.data.lba.api.LBACheckResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface LBACheckApiService {

    @POST("verify")
    suspend fun checkLBA(@Body encryptedString: String): Response<LBACheckResponse?>

    companion object {
        fun create(baseUrl: String): LBACheckApiService {
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .client(
                    CarSessionHolder.httpClient.newBuilder().apply {
                        // newBuilder works on a copy, so this interceptor is added only to this
                        // service's client and not to the shared one.
                        addInterceptor(ResponseBodyCopyInterceptor())
                    }.build()
                )
                .baseUrl(baseUrl)
                .build()
            return retrofit.create(LBACheckApiService::class.java)
        }

        suspend fun LBACheckApiService.checkLBAValidForNotification(
            lbaCheckPayload: LBACheckPayload
        ): ResultWrapper<LBACheckResponse?> {
            val response = safeApiCall {
                // The payload is first serialised to JSON with a plain Gson instance, then passed
                // through BitEncoder.encode before sending.
                checkLBA(
                    BitEncoder.encode(Gson().toJson(lbaCheckPayload))
                )
            }

            val message = "checkLBAValidForNotification(): ${response.debugMessage()}"
            AppLogger.logger?.info(message)
            // Logging runs after the call has finished, so the returned result is the same whether
            // or not Crashlytics is available.
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                // Crashlytics is unavailable when Firebase has not been initialised
                AppLogger.logException("Exception logging to firebase crashlytics", e)
            }

            return response
        }
    }
}
