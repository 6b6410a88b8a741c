/*
 * Adds a suspend extension to ParkingRepository that records the pending email change in the
 * parking log and in Crashlytics. It then sends the change through a newly created API service and
 * returns the raw Retrofit response to the caller.
 */
package nl.talririx.parking.domain.repository

import logging.LogCategory
import retrofit2.Response
import alerts2.LoggerProvider
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import logging2.AppLogger
import app.services.ServiceLocator

internal suspend fun ParkingRepository.changeEmailRequest(customerNumber: String, email: String): Response<DefaultParkingResponse> {
    ServiceLocator.getEventTracker()
    val log =
        "Reaching out to server to change email for customer number $customerNumber to $email..."

    LoggerProvider.getLogger(LogCategory.PARKING)?.info(log)
    // Only an IllegalStateException from Crashlytics is caught; it is logged and the server
    // request still goes ahead.
    try {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(log)
    } catch (e: IllegalStateException) {
        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
    }

    val api = ParkingApiService.create(context)

    // An HTTP error status does not throw here; it comes back inside the returned Response for the
    // caller to inspect.
    return api.changeEmail(customerNumber = customerNumber, email = email)
}
