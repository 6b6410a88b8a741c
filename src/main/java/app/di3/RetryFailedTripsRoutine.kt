/*
 * Runs one retry pass over failed trips. It loads those the store marks as worth retrying, retries
 * each in its own async child of the caller's scope, and after all finish sends on the use case's
 * channel whether at least one succeeded. For each trip it first resends any stored events and
 * waits a fixed delay when there were some. It then asks the repository to generate the trip
 * again: success removes the failed entry, and a TripHistoryException stores its error code on the
 * entry.
 */
package app.di3

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import nl.talririx.triphistory.domain.model.TripHistoryException
import app.triphistory.retry.RetryDelayConstants
import logging2.AppLogger

class RetryFailedTripsRoutine(private val useCase: DefaultRetryGenerateTripsUseCase) {
    suspend operator fun CoroutineScope.invoke() {
        val tripsToRetry = useCase.tripService.store
            .getFailedTrips()
            .filter { it.maySucceedAfterRetry() }

        // Shared by all async children and only ever set to true, so one success from any child
        // makes the sent result true.
        val succeeded = Ref.BooleanRef()
        if (tripsToRetry.isEmpty()) return

        val message =
            "[TalveRa] [RetryGenerateTripsUseCase] retrying ${tripsToRetry.size} failed trips."
        AppLogger.defaultLogger?.info(message)
        try {
            // An IllegalStateException from Crashlytics is logged and ignored so the pass
            // continues.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logError("Exception logging to firebase crashlytics", e)
        }

        val jobs =
            tripsToRetry.map {
                async {
                    val msg =
                        "[TalveRa] [RetryGenerateTripsUseCase] retrying failed trip: ${it.from}, ${it.to}"
                    AppLogger.defaultLogger?.info(msg)
                    try {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(msg)
                    } catch (e: IllegalStateException) {
                        AppLogger.logError("Exception logging to firebase crashlytics", e)
                    }
                    it.galbeZoEventRequests?.forEach {
                        useCase.galbeZoEventRepository.sendGalbeZoEvent(it, true)
                    }
                    if (!it.galbeZoEventRequests.isNullOrEmpty()) {
                        // Only trips that had events sent wait here; the others go straight to
                        // generateTrip.
                        delay(RetryDelayConstants.delayMillis)
                    }
                    val result =
                        useCase.tripService.generateTrip(
                            it.from,
                            it.to,
                            null,
                        )
                    val msgResult =
                        "[TalveRa] [RetryGenerateTripsUseCase] retry result: $result"
                    AppLogger.defaultLogger?.info(msgResult)
                    try {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(msgResult)
                    } catch (e: IllegalStateException) {
                        AppLogger.logError("Exception logging to firebase crashlytics", e)
                    }
                    result
                        .onSuccess { succeededTrip ->

                            succeeded.element = true
                            useCase.tripService.removeFailedTrip(it)
                        }.onFailure { throwable ->
                            if (throwable is TripHistoryException) {
                                // Other failures leave the entry unchanged, so it stays in the
                                // store for a later pass.
                                it.resultCode = throwable.errorCode
                                useCase.tripService.store.update(it)
                            }
                        }
                }
            }
        // awaitAll rethrows the first child failure, in which case nothing is sent on the channel.
        jobs.awaitAll()
        useCase.retryChannel.send(succeeded.element)
    }
}
