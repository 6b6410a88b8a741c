/*
 * Holds one parking zone's ids, partner fields, geohash cells, polygon outline, inner rings and
 * locations, and sends it through an Android Parcel. writeToParcel writes the fields in a fixed
 * order, with each list preceded by its size. Creator.createFromParcel reads them back in exactly
 * that order, so both methods must change together.
 */
package nl.talririx.parking.data.model.reponse

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.parcelableCreator
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.parking.domain.model.Parking4411Location

data class ParkingZone(
    val id: String,
    val partner_id: String,
    val partner_name: String?,
    val partner_zone_code: String,
    val geohashes: List<GeoHash>,
    val geometry_outer: List<LatLng>,
    val geometry_inner: List<List<LatLng>>,
    val parking4411Locations: List<Parking4411Location>
) : Parcelable {
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ParkingZone> {
        // List elements are taken as read, without per-element casts or null checks
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = ParkingZone(
            id = parcel.readString()!!,
            partner_id = parcel.readString()!!,
            partner_name = parcel.readString(),
            partner_zone_code = parcel.readString()!!,
            geohashes = (0 until parcel.readInt()).map {
                // Each geohash is read through Java serialization, to match writeSerializable in
                // writeToParcel.
                parcel.readSerializable()
            } as List<GeoHash>,
            geometry_outer = (0 until parcel.readInt()).map {
                // Passing ParkingZone's class loader lets the LatLng class be found while reading.
                parcel.readParcelable<LatLng>(ParkingZone::class.java.classLoader)
            } as List<LatLng>,
            geometry_inner = (0 until parcel.readInt()).map {
                (0 until parcel.readInt()).map { parcel.readParcelable<LatLng>(ParkingZone::class.java.classLoader) }
            } as List<List<LatLng>>,
            parking4411Locations = (0 until parcel.readInt()).map {
                // Locations are written with their own writeToParcel and not writeParcelable, so
                // no class name precedes them and the creator reads each one directly.
                parcelableCreator<Parking4411Location>().createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<ParkingZone>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(partner_id)
            // partner_name may be null; writeString accepts null and readString gives it back.
            writeString(partner_name)
            writeString(partner_zone_code)
            writeInt(geohashes.size)
            geohashes.forEach(dest::writeSerializable)
            writeInt(geometry_outer.size)
            geometry_outer.forEach { writeParcelable(it, flags) }
            writeInt(geometry_inner.size)
            // Each inner ring writes its point count and then its points. For example, rings of 4
            // and 5 points write 2, then 4 and four points, then 5 and five points.
            geometry_inner.forEach {
                writeInt(it.size)
                it.forEach { writeParcelable(it, flags) }
            }
            writeInt(parking4411Locations.size)
            parking4411Locations.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingZone> = Creator()
    }
}
