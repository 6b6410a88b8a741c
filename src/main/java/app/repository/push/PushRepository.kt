/*
 * Sends a device token to the remote API on the IO dispatcher and turns the outcome into a Result.
 * Success is logged, and failure is reported to the app logger and Crashlytics.
 */
package app.repository.push

import app.network.safeApiCall
import crashlytics.CrashlyticsLogger
import device.DeviceTokenApi
import device.DeviceTokenRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.repositories.push.FirebaseMessagingTokenFailedException

class PushRepository @Inject constructor(
    private val remoteDataSource: DeviceTokenApi
) {
    suspend fun setDeviceToken(token: DeviceTokenRequest): Result<Unit> = withContext(Dispatchers.IO) {
        val response = safeApiCall(0) {
            remoteDataSource.registerDeviceToken(deviceToken = token)
        }
        // The exception is built before the outcome is known. On failure the same instance is
        // logged, recorded and returned, so all three carry the response's debug message.
        val exception = FirebaseMessagingTokenFailedException(response.debugMessage())
        if (response.isSuccessful) {
            AppLogger.logWithLabel("PushRepository", "Device token saved: ${response.debugMessage()}")
            return@withContext Result.success(Unit)
        }
        AppLogger.reportException("PushRepository Device token not saved: ${response.debugMessage()}", exception)
        CrashlyticsLogger.getInstance().recordException(exception)
        return@withContext Result.failure(exception)
    }
}
