/*
 * Looks up place names with Android's Geocoder and turns each address found into a Destination.
 */
package geocoding

import android.content.Context
import android.location.Geocoder
import app.lookup.NavigationDestinationsSource
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.utils.exception.GenericException
import java.util.Locale

/**
 * For example, "a" returns no results without a lookup, while "ab" is searched.
 */
private const val MINIMAL_QUERY_LENGTH = 2

class GeocodingSearch(
    val context: Context?,
    private val locale: Locale,
) : NavigationDestinationsSource {
    /**
     * A device without a geocoder gives a failure. Otherwise at most five addresses are fetched,
     * and a null answer counts as none.
     */
    override suspend fun searchDestinations(query: String): Result<List<Destination>> =
        if (query.length < MINIMAL_QUERY_LENGTH) {
            Result.success(emptyList())
        } else if (!Geocoder.isPresent()) {
            Result.failure(GenericException("Geocoder not present."))
        } else {
            // Any exception from the lookup or from the conversion becomes a failed Result instead
            // of propagating.
            runCatching {
                (Geocoder(context, locale)
                    .getFromLocationName(query, 5) ?: emptyList()).map { address -> Destination.getDestinationFromAddress(address) }
            }
        }
}
