/*
 * Reads and saves which device, dash or phone, records trip history. Reading first checks
 * subscriptions through SubscriptionSync; if that fails it reports the error to Crashlytics and
 * returns a failure, otherwise it maps a stored boolean preference to Dash or Phone. Saving turns
 * the device into a UseDash flag and posts it through SaveTripHistoryDeviceCoroutine, which calls
 * back into this class's tripHistoryService. The server outcome comes back as a Result.
 */
package app.account.triphistory

import account.AccountService
import android.content.Context
import app.network.safeApiCall
import app.parse.SubscriptionSync
import app.preferences.PreferencesRepository
import javax.inject.Inject
import nl.talririx.features.talvera.model.TripHistoryDeviceType
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.models.data.account.dash.UseDash

/**
 * tripHistoryService is public so that SaveTripHistoryDeviceCoroutine can reach it through the
 * repository it is given.
 */
class DefaultAccountRepository @Inject constructor(
    val tripHistoryService: AccountService,
    private val accountRepository: PreferencesRepository,
    private val context: Context,
) {
    suspend fun fetchTripHistoryDevice(): Result<TripHistoryDeviceType> {
        if (!SubscriptionSync.validateSubscriptions(context)) {
            val error = RuntimeException("Something went wrong retrieving trip history device")

            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error)

            return Result.failure(error)
        }

        return Result.success(
            if (accountRepository.useTripHistoryOnDash.read()) {
                TripHistoryDeviceType.Dash
            } else {
                TripHistoryDeviceType.Phone
            },
        )
    }

    suspend fun saveTripHistoryDevice(device: TripHistoryDeviceType): Result<Unit> {
        val useDash = UseDash(
            when (device) {
                is TripHistoryDeviceType.Dash -> true
                is TripHistoryDeviceType.Phone -> false
            },
        )
        val response = safeApiCall(1) { SaveTripHistoryDeviceCoroutine(this, useDash)() }

        // A caught exception is only printed here; the call still ends in the failure branch
        // below.
        if (response is ResultWrapper.Exception) {
            response.exception.printStackTrace()
        }

        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            if (response.isSuccessful) {
                throw IllegalArgumentException("Response was unsuccessful")
            } else {
                // The message carries the server result code and debug text, so the Crashlytics
                // report shows what the server answered.
                val throwable = RuntimeException(
                    "Something went wrong while updating trip history device, server response: ${response.getResultCode()} - ${response.debugMessage()}",
                )

                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable)

                Result.failure(throwable)
            }
        }
    }
}
