/*
 * Reports the outcome of an upload sent with Retrofit. A transport failure or a non-2xx HTTP
 * response is written with the same text to the category logger, the default logger and the
 * Crashlytics breadcrumb log, and a successful response is ignored.
 */
package app.callbacks

import alerts2.LoggerProvider
import app.services.ServiceLocator
import logging2.AppLogger
import logging.LogCategory

import com.google.firebase.crashlytics.FirebaseCrashlytics

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendCallback : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Runs before the LoggerProvider lookup; if the lookup still returns null, the line is
        // skipped through the safe call.
        ServiceLocator.ensureInitialized()
        LoggerProvider.getLogger(LogCategory.WDW)?.info("[WDWService] failed to send to server with throwable: ${t.message}")

        val message = "[WDWService] failed to send to server with throwable: ${t.message}"
        AppLogger.getDefaultLogger()?.info(message)
        try {
            // Crashlytics getInstance throws IllegalStateException when no Firebase app is
            // initialised; it is caught and logged so it does not escape the callback.
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val httpResponse = response.raw()
        // isSuccessful covers codes 200 to 299. A 404 with body "x" logs "errorcode: 404 and
        // message: x".
        if (!httpResponse.isSuccessful) {
            ServiceLocator.ensureInitialized()
            // string() reads and consumes the error body; a missing body prints as "null".
            val errorContent = response.errorBody()?.string()
            LoggerProvider.getLogger(LogCategory.WDW)
                ?.info("[WDWService] send unsuccessful because of errorcode: ${httpResponse.code} and message: $errorContent")

            val message =
                "[WDWService] send unsuccessful because of errorcode: ${httpResponse.code} and message: $errorContent"
            AppLogger.getDefaultLogger()?.info(message)
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
        }
    }
}
