/*
 * Gson model of a station's position with derived views. A fresh Location and a parsed GeoHash are
 * built on every access rather than stored.
 */
package nl.talririx.fmcore.models.data

import android.location.Location
import com.google.gson.annotations.SerializedName
import nl.talririx.fmcore.data.model.geohash.GeoHash

data class GasStation(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("geohash") val geoHashString: String
) {
    val location: Location
        get() {
            // The provider name "gps" is only a label. Latitude and longitude are copied from the
            // parsed fields.
            return Location("gps").also {
                it.latitude = latitude
                it.longitude = longitude
            }
        }

    val geoHash: GeoHash
        get() = GeoHash.fromGeohashString(geoHashString)

    override fun toString(): String {
        // Printing calls both getters, so each toString builds a Location and parses the geohash
        // string.
        return "GasStation(latitude=$latitude, longitude=$longitude, geoHashString='$geoHashString', location=$location, geoHash=$geoHash)"
    }
}
