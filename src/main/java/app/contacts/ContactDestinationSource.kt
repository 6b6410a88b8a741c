/*
 * Offers phone contacts that have a postal address as navigation destinations. searchDestinations
 * checks premium access, the contacts permission and the query length, then reads at most two
 * matching address rows. It geocodes each address one after another and turns each into a
 * Destination. A contact is returned even when geocoding finds no single match, and its
 * coordinates then stay null.
 */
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

class ContactDestinationSource(
    private val context: Context,
    private val contactAddressSource: DefaultContactAddressDataSource,
    private val geocoder: DestinationSearchDataSource,
    private val proChecker: FeatureAccessChecker,
) : NavigationDestinationsSource {

    override suspend fun searchDestinations(query: String): Result<List<Destination>> {
        // Missing premium access or a missing permission returns a failure, not an empty list.
        if (!proChecker.hasPremiumAccess(context)) {
            return Result.failure(GenericException("User is not PRO"))
        }

        if (PermissionChecker.lacksPermission(context, android.Manifest.permission.READ_CONTACTS)) {
            return Result.failure(GenericException("Contacts permission was not granted."))
        }

        // Empty or one-character queries succeed with no results and skip the contacts read.
        if (query.length < 2) {
            return Result.success(emptyList())
        }

        // A failed contacts read ends the search with that same failure through the non-local
        // return.
        val contacts = contactAddressSource.getContactAddressData(query, 2).getOrElse {
            return Result.failure(it)
        }

        val destinations = mutableListOf<Destination>()
        for (contact in contacts) {
            val searchString = addressOf(contact)

            // Null unless the geocoder gives exactly one result.
            val lng = lookupLatLng(searchString)

            val destination = toDestination(contact, lng)

            destinations.add(destination)
        }

        return Result.success(destinations)
    }

    companion object {
        /**
         * The contact's postal address as one line: street "Main 1" with city "Delft" gives
         * "Main 1, Delft"; without a city it is just "Main 1".
         */
        fun addressOf(contact: ContactAddressData): String {
            // With no street the city is used alone, so city "Delft" gives "Delft", and with
            // neither the result is an empty string.
            val cityPart = if (contact.city != null) ", ${contact.city}" else ""
            return contact.street?.plus(cityPart) ?: contact.city.orEmpty()
        }

        /**
         * The contact as a destination: named after the contact, its address as search string and
         * details, at [location] (null coordinates while it is not geocoded).
         */
        fun toDestination(contact: ContactAddressData, location: LatLng?): Destination {
            val searchString = addressOf(contact)
            return Destination().apply {
                name = contact.name
                locationName = contact.name
                destinationLatitude = location?.latitude
                destinationLongitude = location?.longitude
                this.searchString = searchString
                details = searchString
                destinationGroupEnum = nl.talririx.fmcore.data.enums.DestinationGroup.CONTACTS.databaseEnum
            }
        }
    }

    /**
     * A geocoder failure, no result or more than one result all yield null, so only a single match
     * supplies coordinates.
     */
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
