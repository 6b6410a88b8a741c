/*
 * Holds one warning record (position, motion, type, distances, colours and texts) and carries it
 * between Android components through a Parcel. The Parcel constructor and writeToParcel must
 * handle the same fields, in the same order and with the same types. Type travels as its string
 * from EarlyWarningTypeEnum and is mapped back on read. getLocation and setLocation convert
 * position, heading and speed to and from an android Location.
 */
package nl.talririx.earlywarning.model

import android.content.Context
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import nl.talririx.earlywarning.R

/**
 * The no-argument primary constructor sets every default first, and the Parcel constructor then
 * overwrites each one.
 */
open class EarlyWarningNotification() : Parcelable, IEarlyWarningNotification {
    override var code: String? = null
    override var latitude: Double = 0.0
    override var longitude: Double = 0.0
    override var distance: Double = 0.0
    override var heading: Float = 0f
    override var type: EarlyWarningTypeEnum = EarlyWarningTypeEnum.UNKNOWN
    override var speed: Double = 0.0
    override var timestamp: Int = 0
    override var maxDistance: Double = 0.0
    override var startColor: Int = 0
    override var endColor: Int = 0
    override var name: String? = null
    override var description: String? = null
    override var freetext: String? = null
    override var title: String? = null

    /**
     * A Parcel stores values by position with no names, so each read must match the write at the
     * same position in writeToParcel; a field added or reordered on one side only shifts every
     * later read.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        distance = parcel.readDouble()
        heading = parcel.readFloat()
        // A null or unrecognised string becomes UNKNOWN, so a warning of a type this build does
        // not know survives the round trip as UNKNOWN instead of failing.
        type = EarlyWarningTypeEnum.fromTypeString(parcel.readString())
        speed = parcel.readDouble()
        timestamp = parcel.readInt()
        maxDistance = parcel.readDouble()
        startColor = parcel.readInt()
        endColor = parcel.readInt()
        name = parcel.readString()
        description = parcel.readString()
        freetext = parcel.readString()
        title = parcel.readString()
    }

    /**
     * Zero means the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * description is the only format argument; if it is null, Java string formatting renders it as
     * the text null.
     */
    override fun getNotificationTitle(context: Context): String {
        return context.getString(R.string.caution, description)
    }

    /**
     * Builds a new Location each call and copies only latitude, longitude, heading as bearing and
     * speed, narrowed to Float, so later changes to it do not reach this object.
     */
    fun getLocation(): Location {
        return Location("").apply {
            latitude = this@EarlyWarningNotification.latitude
            longitude = this@EarlyWarningNotification.longitude
            bearing = this@EarlyWarningNotification.heading
            speed = this@EarlyWarningNotification.speed.toFloat()
        }
    }

    /**
     * Reverse of getLocation; distance, timestamp, type and the texts are left as they were, and
     * speed widens from Float to Double without loss.
     */
    fun setLocation(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
        heading = location.bearing
        speed = location.speed.toDouble()
    }

    /**
     * Only for logs; distance, timestamp, maxDistance and the colours are left out.
     */
    override fun toString(): String {
        return "VehicleLocation [type $type] [code $code] [name $name] " +
                "[description $description] [latitude $latitude] [longitude $longitude]" +
                " [heading $heading] [speed $speed] [freetext $freetext] [title $title]"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeDouble(distance)
        dest.writeFloat(heading)
        // Writes the stable string rather than the ordinal, so reordering the enum constants does
        // not change what a Parcel holds.
        dest.writeString(type.typeString)
        dest.writeDouble(speed)
        dest.writeInt(timestamp)
        dest.writeDouble(maxDistance)
        dest.writeInt(startColor)
        dest.writeInt(endColor)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(freetext)
        dest.writeString(title)
    }

    companion object {
        const val J_CODE = "code"
        const val J_LATITUDE = "latitude"
        const val J_LONGITUDE = "longitude"
        const val J_DISTANCE = "distance"
        const val J_HEADING = "heading"
        const val J_TYPE = "type"
        const val J_SPEED = "speed"
        const val J_TIMESTAMP = "timestamp"
        const val J_MAX_DISTANCE = "max_distance"
        const val J_COLORS = "colors"
        const val J_DESCRIPTION = "description"
        const val J_FREETEXT = "freetext"
        const val J_TITLE = "title"

        @JvmField
        val CREATOR: Parcelable.Creator<EarlyWarningNotification> =
            object : Parcelable.Creator<EarlyWarningNotification> {
                override fun createFromParcel(parcel: Parcel): EarlyWarningNotification {
                    return EarlyWarningNotification(parcel)
                }

                // Each slot starts as null, and the framework fills the array.
                override fun newArray(size: Int): Array<EarlyWarningNotification?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
