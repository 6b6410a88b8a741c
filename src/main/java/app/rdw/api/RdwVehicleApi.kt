package app.rdw.api

import nl.talririx.models.data.rdw.RDWResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The vehicle registry lookup of RdwRepository: the vehicle data (type, make, model, admission
 * date, emission class, fuel) registered for a licence plate.
 */
interface RdwVehicleApi {
    @GET("vehicle/{licensePlate}")
    suspend fun getVehicle(@Path("licensePlate") licensePlate: String): Response<RDWResponse>
}
