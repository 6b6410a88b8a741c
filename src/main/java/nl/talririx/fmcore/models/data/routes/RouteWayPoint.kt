/*
 * Holds one route waypoint as a parcelable data class, with optional bearing and tolerance
 * defaulting to null.
 */
package nl.talririx.fmcore.models.data.routes

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class RouteWayPoint(
    val latitude: Double,
    val longitude: Double,
    val passThrough: Boolean,
    val name: String,
    val bearing: Double? = null,
    val tolerance: Double? = null
) : Parcelable {

    /**
     * Not written to the Parcel; rebuilt lazily from latitude and longitude on first access.
     */
    @IgnoredOnParcel
    val latLng: LatLng by lazy { LatLng(latitude, longitude) }
}
