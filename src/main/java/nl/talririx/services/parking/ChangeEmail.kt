package nl.talririx.services.parking

import android.content.Context
import retrofit2.Response
import app.core.services.parking.ParkingApiService.ParkingEnvironment
import nl.talririx.models.data.response.DefaultParkingResponse

internal suspend fun changeEmail(context: Context, customerNumber: String, email: String): Response<DefaultParkingResponse> {
    // Uses the shared parking service and the stored OAuth token instead of building its own
    // client.
    return ParkingEnvironment.service(context).changeEmail(ParkingEnvironment.oauthToken(context), customerNumber, email)
}
