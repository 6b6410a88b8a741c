/*
 * Fetches the customer data through the parking API service created for this context and returns
 * the Retrofit response without checking its status.
 */
package nl.talririx.services.parking

import android.content.Context
import retrofit2.Response
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.reponse.CustomerParkingResponse

/**
 * Retrieves the customers
 */
internal suspend fun customers(context: Context): Response<CustomerParkingResponse> {
    return ParkingApiService.create(context).customers()
}
