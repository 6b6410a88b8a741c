package nl.talririx.services.parking

import android.content.Context
import b3.d0
import app.core.services.parking.ParkingApiService.ParkingEnvironment
import nl.talririx.models.data.response.CustomerParkingResponse

/**
 * Retrieves the customers
 */
internal suspend fun customers(context: Context): d0<CustomerParkingResponse> {
    // Uses the same shared service and stored token as changeEmail, and needs no customer number.
    return ParkingEnvironment.service(context).customers(ParkingEnvironment.oauthToken(context))
}
