/*
 * Searches destination suggestions through the suggestion API and returns them as Destination
 * objects wrapped in a Kotlin Result. Coordinates given to the constructor come first, and the
 * last cached location fills any that are null.
 */
package app.navigation2

import app.location.cache.LocationCache
import nl.talririx.fmcore.models.data.destinations.Destination
import app.lookup.NavigationDestinationsSource
import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.navigation_destinations.api.model.DestinationSuggestionRequest
import nl.talririx.fmcore.utils.exception.GenericException as NetworkError

class DestinationSearchDataSource(
        private val api: DestinationSuggestionApi,
        private val countryCode: String,
        private val languageString: String,
        private val latitude: Double?,
        private val longitude: Double?) : NavigationDestinationsSource {

    override suspend fun searchDestinations(searchString: String): Result<List<Destination>> {
        // fall back to the last known location when no coordinates were given
        val latitude = latitude ?: LocationCache.lastLocation?.latitude
        val longitude = longitude ?: LocationCache.lastLocation?.longitude
        // The API is never called without a position; for example, a null latitude with no cached
        // location gives a failure.
        if (latitude == null || longitude == null) {
            return Result.failure(IllegalArgumentException("latitude is $latitude and longitude is $longitude and these can't be null"))
        }
        // Search strings shorter than two characters, including an empty one, succeed with an
        // empty list and send no request.
        if (searchString.length < 2) return Result.success(listOf())
        val params = DestinationSuggestionRequest(searchString, countryCode, languageString, latitude, longitude)
        // The ResultWrapper is mapped to Result: data rows become Destinations, an empty body
        // becomes an empty list, an error message is wrapped in NetworkError, and an exception is
        // passed through.
        return when (val response = safeApiCall {
            api.suggestDestinations(params)
        }) {
            is ResultWrapper.Success.ResponseWithData -> Result.success(response.data.map {
                it.toDestination()
            })
            is ResultWrapper.Success.EmptyResponse -> Result.success(listOf())
            is ResultWrapper.Error -> Result.failure(NetworkError(response.message))
            is ResultWrapper.Exception -> Result.failure(response.exception)
        }
    }
}
