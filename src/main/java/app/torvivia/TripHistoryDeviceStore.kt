package app.torvivia

import android.content.ContextWrapper
import android.widget.Toast
import app.account.triphistory.TripHistoryDeviceRepository
import app.util.getWrappedContext
import logging.DebugLog.logError
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.features.talvera.model.TripHistoryDeviceType

/**
 * This object runs the repository methods for managing the users TripHistoryDevice and performs
 * the necessary follow-up. I.e. when the repository method fails, the object notifies the
 * user and, when saving fails, will also log the error while maintaining the error in such a way
 * that it can be used for subsequent error handling.
 *
 */
object TripHistoryDeviceStore {

    /**
     * This method runs fetchTripHistoryDevice via a repository call and makes sure that if that
     * fails an error-message is shown.
     *
     * @return the Result of running `fetchTripHistoryDevice`
     */
    suspend fun fetchDevice(wrappedContext: ContextWrapper, repository: TripHistoryDeviceRepository): Result<TripHistoryDeviceType> {
        // onFailure runs only on failure and returns the same Result, so callers still see the
        // original error after the toast.
        return repository.fetchTripHistoryDevice().onFailure {
            Toast.makeText(
                getWrappedContext(wrappedContext),
                getWrappedContext(wrappedContext).getString(R.string.trip_history_device_fetch_failed),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * This method runs updateTripHistoryDevice via a repository call and makes sure that if that
     * fails an error-message is shown and the error is logged.
     *
     * @return the Result of running `updateTripHistoryDevice`
     */
    suspend fun saveDevice(wrappedContext: ContextWrapper, repository: TripHistoryDeviceRepository, type: TripHistoryDeviceType): Result<*> {
        // The failed Result is returned unchanged after the toast, so callers can handle the error
        // further.
        return repository.saveTripHistoryDevice(type).onFailure {
            Toast.makeText(
                getWrappedContext(wrappedContext),
                getWrappedContext(wrappedContext).getString(R.string.trip_history_device_save_failed),
                Toast.LENGTH_LONG
            ).show()
            // Only save failures are logged; a null exception message shows up as "null" in this
            // text.
            logError(AppLogger, "[SaveTripHistoryDeviceType] ${it.message}")
        }
    }

}
