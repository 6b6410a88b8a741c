package nl.talririx.fmcore.models.data.destinations

import android.location.Address
import android.location.Location
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import nl.talririx.fmcore.data.enums.DestinationGroup

/**
 * A place the user can drive to, as the `destinations` table stores it: its name and details,
 * its position, the group it belongs to (home, work, favourites, contacts... see DestinationGroup)
 * and when it was last used. The callers read the group both as properties and as calls.
 */
@Parcelize
class Destination(
    @set:JvmName("assignDestinationID") var destinationID: Long = 0,
    @set:JvmName("assignLocationName") var locationName: String = "",
    @set:JvmName("assignDestinationLatitude") var destinationLatitude: Double? = null,
    @set:JvmName("assignDestinationLongitude") var destinationLongitude: Double? = null,
    @set:JvmName("assignDestinationGroupEnum") var destinationGroupEnum: Int = DestinationGroup.OTHER.databaseEnum,
    @set:JvmName("assignTimeMillisec") var timeMillisec: Long = 0,
    @set:JvmName("assignSearchString") var searchString: String = "",
    @set:JvmName("assignDetails") var details: String = "",
    @set:JvmName("assignName") var name: String? = null,
) : Parcelable {

    /** Setters in the form the generated row readers and the Java callers use. */
    fun setDestinationID(value: Long) { destinationID = value }
    fun setLocationName(value: String) { locationName = value }
    fun setDestinationLatitude(value: Double?) { destinationLatitude = value }
    fun setDestinationLongitude(value: Double?) { destinationLongitude = value }
    fun setDestinationGroupEnum(value: Int) { destinationGroupEnum = value }
    fun setTimeMillisec(value: Long) { timeMillisec = value }
    fun setSearchString(value: String) { searchString = value }
    fun setDetails(value: String) { details = value }
    fun setName(value: String?) { name = value }

    /** How often the car screens started a route to it; the destinations table has no such column, so it is not stored. */
    @IgnoredOnParcel var usageCount: Int = 0

    /** The address parts a search suggestion gives (street, house number, town, postcode, country); the destinations table has no columns for them, so they are not stored. */
    @IgnoredOnParcel var street: String? = null
    @IgnoredOnParcel var housenumber: String? = null
    @IgnoredOnParcel var locality: String? = null
    @IgnoredOnParcel var postcode: String? = null
    @IgnoredOnParcel var countryCode: String? = null

    /** The position as a Location, or null while it has none; setting it stores its coordinates. */
    var location: Location?
        get() {
            val lat = destinationLatitude ?: return null
            val lon = destinationLongitude ?: return null
            return Location("destination").apply {
                latitude = lat
                longitude = lon
            }
        }
        set(value) {
            destinationLatitude = value?.latitude
            destinationLongitude = value?.longitude
        }

    val locationCoordinates: LatLng?
        get() {
            val lat = destinationLatitude ?: return null
            val lon = destinationLongitude ?: return null
            return LatLng(lat, lon)
        }

    private val destinationGroup: DestinationGroup get() = DestinationGroup.getDestinationGroup(destinationGroupEnum)

    fun destinationGroupName(): String = destinationGroup.name

    @get:JvmName("homeDestination")
    val isHomeDestination: Boolean get() = destinationGroup == DestinationGroup.HOME
    fun isHomeDestination(): Boolean = isHomeDestination

    @get:JvmName("workDestination")
    val isWorkDestination: Boolean get() = destinationGroup == DestinationGroup.WORK
    fun isWorkDestination(): Boolean = isWorkDestination

    @get:JvmName("homeOrWorkDestination")
    val isHomeOrWorkDestination: Boolean get() = isHomeDestination || isWorkDestination
    fun isHomeOrWorkDestination(): Boolean = isHomeOrWorkDestination

    @get:JvmName("contactDestination")
    val isContactDestination: Boolean get() = destinationGroup == DestinationGroup.CONTACTS
    fun isContactDestination(): Boolean = isContactDestination

    @get:JvmName("favorite")
    val isFavorite: Boolean get() = destinationGroup == DestinationGroup.FAVORITES
    fun isFavorite(): Boolean = isFavorite

    /** The name the user gave it, else the place name. */
    @Suppress("UNUSED_PARAMETER")
    fun getTitle(context: android.content.Context): String = name?.takeIf { it.isNotBlank() } ?: locationName

    companion object {
        /** A destination at a geocoded address: its first address line names it, the locality details it. */
        @JvmStatic
        fun getDestinationFromAddress(address: Address): Destination = Destination(
            locationName = address.getAddressLine(0) ?: address.featureName ?: "",
            destinationLatitude = if (address.hasLatitude()) address.latitude else null,
            destinationLongitude = if (address.hasLongitude()) address.longitude else null,
            details = address.locality ?: "",
        )
    }
}
