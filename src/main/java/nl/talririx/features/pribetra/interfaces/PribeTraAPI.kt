/*
 * Retrofit interface that fetches a list of PribeTra records for a country code and a date, both
 * placed into the request path.
 */
package nl.talririx.features.pribetra.interfaces

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import nl.talririx.features.pribetra.models.data.PribeTra

interface PribeTraAPI {

    // Variables
    companion object {
        /**
         * Year-month-day pattern with dashes.
         */
        const val DATE_FORMAT_PATTERN = "yyyy-MM-dd"
    }

    // PribeTra
    @GET("galbezo_history/{country_code}/{date}")
    suspend fun getSpeedTraps(
        @Path("country_code") countryCode: String,
        @Path("date") date: String
    ): Response<List<PribeTra>>
}
