/*
 * Retrofit interface with one suspend POST to /suggest that sends the request as the body and
 * returns the raw Response.
 */
package app.navigation2

import nl.talririx.fmcore.navigation_destinations.api.model.DestinationSuggestionRequest
import nl.talririx.fmcore.navigation_destinations.api.model.DestinationSuggestionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface DestinationSuggestionApi {

    @POST("/suggest")
    suspend fun suggestDestinations(
            @Body request: DestinationSuggestionRequest
    ): Response<List<DestinationSuggestionResponse>>
}
