/*
 * Represents a parking zone with typed geohashes and LatLng geometry (one outer point list plus a
 * list of inner point lists) and makes it Parcelable. writeToParcel writes the three strings, then
 * each list as a size followed by its elements. Creator.createFromParcel reads them back in that
 * exact order, so the two methods must change together. Parking4411Location entries are written
 * and read through their own writeToParcel and CREATOR rather than as nested parcelables.
 */
package nl.talririx.services.parking.model.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.services.parking.model.common.Parking4411Location

data class ParkingZone(val id: String,
                       val partner_id: String,
                       val partner_zone_code: String,
                       val geohashes: List<GeoHash>,
                       val geometry_outer: List<LatLng>,
                       val geometry_inner: List<List<LatLng>>,
                       val parking4411Locations: List<Parking4411Location>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(partner_id)
        out.writeString(partner_zone_code)

        // The size prefix tells the reader how many elements follow, and each GeoHash goes through
        // Java serialization.
        out.writeInt(geohashes.size)
        geohashes.forEach { geohash ->
            out.writeSerializable(geohash)
        }

        out.writeInt(geometry_outer.size)
        geometry_outer.forEach { geometry ->
            out.writeParcelable(geometry, flags)
        }

        // Sizes are written at two levels; for example, inner lists of 4 and 5 points are written
        // as 2, 4, four points, 5, five points.
        out.writeInt(geometry_inner.size)
        geometry_inner.forEach { geometry_line ->
            out.writeInt(geometry_line.size)
            geometry_line.forEach { geometry_point ->
                out.writeParcelable(geometry_point, flags)
            }
        }

        // Locations are written inline without a class name, so the reader must call
        // Parking4411Location.CREATOR directly.
        out.writeInt(parking4411Locations.size)
        parking4411Locations.forEach { pl ->
            pl.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<ParkingZone> {
        // Elements are added as read, without type or null checks
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ParkingZone {

            val id: String? = parcel.readString()
            val partnerId: String? = parcel.readString()
            val partnerZoneCode: String? = parcel.readString()

            // For a size of 0 the range 0..-1 is empty, so an empty list comes back without
            // reading any elements.
            val listGeohasesSize = parcel.readInt()
            val listGeohases = ArrayList<Serializable?>(listGeohasesSize)
            for (i in 0..(listGeohasesSize - 1)) {
                listGeohases.add(parcel.readSerializable())
            }

            val outerSize = parcel.readInt()
            val listPoints = ArrayList<Parcelable?>(outerSize)
            for (i in 0..(outerSize - 1)) {
                // ParkingZone's class loader resolves the class name stored with each parceled
                // point.
                listPoints.add(parcel.readParcelable<Parcelable>(ParkingZone::class.java.classLoader))
            }
            val innerSize = parcel.readInt()
            val listPointsLeave = ArrayList<List<Parcelable?>>(innerSize)
            for (i in 0..(innerSize - 1)) {
                val leaveSize = parcel.readInt()
                val listPointsMember = ArrayList<Parcelable?>(leaveSize)
                for (n in 0..(leaveSize - 1)) {
                    listPointsMember.add(parcel.readParcelable<Parcelable>(ParkingZone::class.java.classLoader))
                }
                listPointsLeave.add(listPointsMember)
            }

            val list_parking4411_locations_size = parcel.readInt()
            val parkings4411Locations = ArrayList<Parking4411Location>(list_parking4411_locations_size)
            for (i in 0..(list_parking4411_locations_size - 1)) {
                val parking4411Location = Parking4411Location.CREATOR.createFromParcel(parcel)
                parkings4411Locations.add(parking4411Location)
            }

            // These assertions hold for parcels produced by writeToParcel, because it only writes
            // non-null Strings.
            return ParkingZone(id!!,
                    partnerId!!,
                    partnerZoneCode!!,
                    listGeohases as List<GeoHash>,
                    listPoints as List<LatLng>,
                    listPointsLeave as List<List<LatLng>>,
                    parkings4411Locations)
        }

        override fun newArray(size: Int): Array<ParkingZone?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ParkingZone> = Creator()
    }
}
