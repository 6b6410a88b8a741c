/*
 * Describes a road by name, type and its from and to endpoints, and parcels those four fields in
 * order. Equality and hashing use the name alone. Two roads that differ only in type or endpoints
 * therefore count as duplicates in sets and maps.
 */
package nl.talririx.fmx.models.data.report

import android.os.Parcel
import android.os.Parcelable

data class Road(
    val roadName: String?,
    val roadType: RoadType,
    val from: String,
    val to: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Road> = RoadCreator()
    }

    // Roads are considered equal when their names match
    override fun equals(other: Any?): Boolean = other is Road && other.roadName == roadName

    /**
     * Matches equals: roads with equal names hash alike, and every road with a null name hashes to
     * 0 and equals the others.
     */
    override fun hashCode(): Int = roadName?.hashCode() ?: 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roadName)
        dest.writeParcelable(roadType, flags)
        dest.writeString(from)
        dest.writeString(to)
    }

    class RoadCreator: Parcelable.Creator<Road> {
        override fun createFromParcel(parcel: Parcel) =
            Road(
                roadName = parcel.readString(),
                roadType = parcel.readParcelable(Road::class.java.classLoader)!!,
                from = parcel.readString()!!,
                to = parcel.readString()!!
            )
        override fun newArray(size: Int) = arrayOfNulls<Road>(size)
    }
}
