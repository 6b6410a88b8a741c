package app.contacts

import android.content.Context
import app.featureflags.FeatureAccessChecker
import app.lookup.NavigationDestinationsSource
import app.navigation2.DestinationSearchDataSource
import app.permissions.PermissionChecker
import com.google.android.gms.maps.model.LatLng
import location.LocationUtil
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.utils.exception.GenericException

/**
 * Offers contacts' postal addresses as navigation destinations, geocoding each one separately.
 */
class ContactDestinationSource(
    private val context: Context,
    private val contactAddressSource: DefaultContactAddressDataSource,
    private val geocoder: DestinationSearchDataSource,
    private val proChecker: FeatureAccessChecker,
) : NavigationDestinationsSource {

    override suspend fun searchDestinations(query: String): Result<List<Destination>> {
        if (!proChecker.hasPremiumAccess(context)) {
            return Result.failure(GenericException("User is not PRO"))
        }

        if (PermissionChecker.lacksPermission(context, android.Manifest.permission.READ_CONTACTS)) {
            return Result.failure(GenericException("Contacts permission was not granted."))
        }

        // A query shorter than two characters returns an empty success rather than a failure, so
        // no contact lookup runs.
        if (query.length < 2) {
            return Result.success(emptyList())
        }

        // At most 2 contacts are fetched, and each one costs a geocoder call.
        val contacts = contactAddressSource.getContactAddressData(query, 2).getOrElse {
            return Result.failure(it)
        }

        val destinations = mutableListOf<Destination>()
        for (contact in contacts) {
            // Street "Main 1" with city "Delft" gives "Main 1, Delft"; without a city it is just
            // "Main 1".
            val cityPart = if (contact.city != null) ", ${contact.city}" else ""
            val searchString = "${contact.street}$cityPart"

            val lng = lookupLatLng(searchString)

            // The destination is kept even when geocoding finds nothing, with null coordinates.
            val destination = Destination().apply {
                name = contact.name
                locationName = contact.name
                destinationLatitude = lng?.latitude
                destinationLongitude = lng?.longitude
                this.searchString = searchString
                details = searchString
                destinationGroupEnum = nl.talririx.fmcore.data.enums.DestinationGroup.CONTACTS.databaseEnum
            }

            destinations.add(destination)
        }

        return Result.success(destinations)
    }

    private suspend fun lookupLatLng(query: String): LatLng? {
        return geocoder.searchDestinations(query).getOrNull()?.let { lookupResults ->
            if (lookupResults.size <= 1) {
                lookupResults.firstOrNull()?.location?.let(LocationUtil::toLatLng)
            } else {
                null
            }
        }
    }
}
