package nl.talririx.services.parking

import android.content.Context
import retrofit2.Response
import app.core.services.parking.ParkingApiService.ParkingEnvironment
import nl.talririx.models.data.response.CustomerParkingResponse

/**
 * Retrieves the customers
 */
internal suspend fun customers(context: Context): Response<CustomerParkingResponse> {
    // Uses the same shared service and stored token as changeEmail, and needs no customer number.
    return ParkingEnvironment.service(context).customers(ParkingEnvironment.oauthToken(context))
}
