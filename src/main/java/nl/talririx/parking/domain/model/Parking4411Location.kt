/*
 * Describes a parking location that Room stores and that can be passed as a Parcelable. Identity
 * rests only on databaseId. geoHash is worked out once, at construction, from lat and lng at
 * five-character precision. Because lat and lng are var, changing them later leaves geoHash stale.
 */
package nl.talririx.parking.domain.model

import android.location.Location
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.combineHashValue
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import location.LocationUtil
import nl.talririx.fmcore.data.model.geohash.GeoHash

@Parcelize
@Entity
data class Parking4411Location(
    @PrimaryKey
    val databaseId: String,
    val type: String?,
    val id: String,
    val countryId: Int,
    val code: String,
    val b2c_code: String,
    val partner_id: String?,
    val partner_name: String?,
    val street_name: String?,
    val description: String?,
    var lat: Double,
    var lng: Double,
    var geoHash: String = GeoHash.withCharacterPrecision(lat, lng, 5).toBase32(),
    val rate_info: String?,
    val distance: Float?,
    val zone_code: String?
) : Parcelable {

    val title: String
        get() = b2c_code

    /**
     * Each read builds a new Location from the current lat and lng.
     */
    val location: Location
        get() = LocationUtil.createLocation(lat, lng)

    /**
     * Matches on databaseId alone, just like equals. A location with the same id but other
     * coordinates still counts as contained.
     */
    fun contains(parking4411Location: Parking4411Location): Boolean {
        return this.databaseId == parking4411Location.databaseId
    }

    override fun equals(other: Any?): Boolean {
        return other is Parking4411Location && other.databaseId == this.databaseId
    }

    /**
     * The hash uses only databaseId so it agrees with equals. Hashed collections therefore drop
     * locations whose ids repeat.
     */
    override fun hashCode(): Int {
        return 0.combineHashValue(this.databaseId)
    }

    fun toLatLng(): LatLng {
        return LatLng(lat, lng)
    }

    override fun toString(): String {
        return "Parking4411Location(databaseId=$databaseId, type=$type, id=$id, countryId=$countryId, code=$code, b2c_code=$b2c_code, partner_id=$partner_id, partner_name=$partner_name, street_name=$street_name, description=$description, lat=$lat, lng=$lng, geoHash=$geoHash, rate_info=$rate_info, distance=$distance, zone_code=$zone_code)"
    }

}
