/*
 * Sends a customer's new email address through the parking API service created for this context
 * and returns the Retrofit response for the caller to check.
 */
package nl.talririx.services.parking

import android.content.Context
import retrofit2.Response
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse

internal suspend fun changeEmail(context: Context, customerNumber: String, email: String): Response<DefaultParkingResponse> {
    return ParkingApiService.create(context).changeEmail(customerNumber, email)
}
