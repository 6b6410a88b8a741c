/*
 * Handles a Boolean from a retry observer for the fragment. On true, it logs that a retried trip
 * was generated to the app log and Crashlytics, then marks the retry handled in the overview view
 * model. False does nothing.
 */
package quaradex

import crashlytics.CrashlyticsLogger
import logging2.AppLogger

/**
 * Coroutine for RetryTripObserver.
 */
class RetryTripObserverCoroutine(
    private val fragment: QuaraDexFragment,
) {

    suspend operator fun invoke(value: Boolean) {
        if (value) {
            "${fragment.logTag} a trip was generated after a retry".let {
                AppLogger.getDefaultLogger()?.info(it)
                try {
                    CrashlyticsLogger.getInstance().log(it)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
            fragment.overviewViewModel.markRetryHandled(true)
        }
    }
}
