/*
 * Carries one event report (type, time, position, road, speed limits and optional fields) and
 * makes it Parcelable so it can travel inside an Android Parcel. writeToParcel writes the fields
 * in a fixed order, and createFromParcel reads them back in exactly that order. Nullable floats
 * are preceded by an int flag, while nullable strings rely on writeString and readString carrying
 * null themselves. Adding, removing or reordering a field means changing both methods in step, or
 * later values are read into the wrong fields.
 */
package nl.talririx.features.talvera.api.request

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
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {

        out.writeString(type)
        out.writeString(galbeZoType)
        out.writeString(timestamp)
        out.writeString(location)
        out.writeFloat(latitude)
        out.writeFloat(longitude)
        out.writeString(roadName)

        // Parcel has no nullable float write, so an int flag comes first: 0 means null and nothing
        // follows, 1 means a float follows.
        if (hectometerPole == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(hectometerPole)
        }

        out.writeString(direction)

        if (speed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(speed)
        }
        out.writeFloat(maxSpeed)
        // The Boolean is stored as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (stationary) 1 else 0)
        out.writeString(trajectory)
        out.writeString(sourceId)
    }

    /**
     * The companion is named CREATOR because Android looks up a static field of that name to
     * rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<GalbeZoEventRequest> {

        override fun createFromParcel(parcel: Parcel): GalbeZoEventRequest {
            // Non-null string fields use !!, so a parcel holding null in one of them throws a
            // NullPointerException here.
            return GalbeZoEventRequest(
                type = with(parcel) { readString()!! },
                galbeZoType = with(parcel) { readString()!! },
                timestamp = with(parcel) { readString()!! },
                location = with(parcel) { readString()!! },
                latitude = with(parcel) { readFloat() },
                longitude = with(parcel) { readFloat() },
                roadName = with(parcel) { readString()!! },
                hectometerPole = with(parcel) { if (parcel.readInt() == 0) null else parcel.readFloat() },
                direction = with(parcel) { readString() },
                speed = with(parcel) { if (parcel.readInt() == 0) null else parcel.readFloat() },
                maxSpeed = with(parcel) { readFloat() },
                stationary = with(parcel) { readInt() != 0 },
                trajectory = with(parcel) { readString() },
                sourceId = with(parcel) { readString() },
            )
        }

        override fun newArray(size: Int): Array<GalbeZoEventRequest?> {
            return arrayOfNulls(size)
        }
    }
}
