/*
 * Carries one road event report as an Android Parcelable, so it can travel inside Parcels such as
 * Intent extras. The secondary constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR hands that constructor to the framework. Changing one order without the
 * other corrupts every later field.
 */
package nl.talririx.triphistory.data.model.request

import android.os.Parcel
import android.os.Parcelable

data class GalbeZoEventRequest(
    val type: String,
    val galbeZoType: String,
    val timestamp: String,
    val location: String,
    val latitude: Float,
    val longitude: Float,
    val roadName: String,
    val hectometerPole: Float?,
    val direction: String?,
    val speed: Float?,
    val maxSpeed: Float,
    val stationary: Boolean,
    val trajectory: String?,
    val sourceId: String?
) : Parcelable {

    /**
     * Non-null String fields use !!, so a parcel lacking one throws NullPointerException, while
     * each nullable float is read after an int flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(galbeZoType)
        parcel.writeString(timestamp)
        parcel.writeString(location)
        parcel.writeFloat(latitude)
        parcel.writeFloat(longitude)
        parcel.writeString(roadName)
        // A flag of 0 means null and no float follows; otherwise 1 is written and the value
        // follows, e.g. 12.3 writes 1 then 12.3.
        if (hectometerPole == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(hectometerPole)
        }
        parcel.writeString(direction)
        if (speed == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(speed)
        }
        parcel.writeFloat(maxSpeed)
        // The boolean is stored as an int and read back as true for any nonzero value.
        parcel.writeInt(if (stationary) 1 else 0)
        parcel.writeString(trajectory)
        parcel.writeString(sourceId)
    }

    companion object CREATOR : Parcelable.Creator<GalbeZoEventRequest> {
        override fun createFromParcel(parcel: Parcel): GalbeZoEventRequest {
            return GalbeZoEventRequest(parcel)
        }

        override fun newArray(size: Int): Array<GalbeZoEventRequest?> {
            return arrayOfNulls(size)
        }
    }
}
