/*
 * Abstract route model holding identity, endpoints, distance and duration figures, way points, a
 * GPS path and traffic events, which can be written to an Android Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor form a pair: writeToParcel emits each field in a fixed
 * order, mostly behind a flag byte of 1 for present or 0 for absent, and the constructor reads
 * them back in that same order. Subclasses supply containsCarModality and may override the open
 * properties.
 */
package nl.talririx.fmcore.data.routes

import android.os.Parcel
import android.os.Parcelable
import app.context.ApplicationResolver
import app.core.ParcelUtil
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import nl.talririx.fmcore.models.data.routes.RouteWayPoint

abstract class BaseRoute() : Parcelable, Serializable {

    open var id: String = ""

    open var index: Int = 0

    var startAddress: String? = null

    var endAddress: String = ""

    open var startLocation: LatLng? = null

    open var endLocation: LatLng? = null

    /**
     * Total distance covered by this route in meters.
     */
    open var distanceInMeters: Long = 0

    /**
     * Human readable distance.
     */
    open var distanceText: String? = null

    /**
     * Time required to traverse this route in seconds.
     */
    open var durationInSeconds: Long = 0

    /**
     * Human readable duration.
     */
    open var durationText: String? = null

    /**
     * Typical time required to traverse this route in seconds without traffic conditions.
     */
    open var typicalDurationInSeconds: Long = 0

    /**
     * Time to be added because of delay or traffic conditions.
     */
    open var delayInSeconds: Long = 0

    open var wayPoints: List<RouteWayPoint>? = null

    open var gpsPath: List<LatLng> = mutableListOf()

    open var trafficEvents: List<ApplicationResolver> = mutableListOf()

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null id or endAddress becomes
     * an empty string, and a missing gpsPath or trafficEvents list becomes an empty mutable list.
     */
    constructor(input: Parcel) : this() {
        id = ParcelUtil.readNullableString(input) ?: ""
        index = ParcelUtil.readIntegerObject(input)
        startAddress = ParcelUtil.readNullableString(input)
        endAddress = ParcelUtil.readNullableString(input) ?: ""
        wayPoints = ParcelUtil.readArrayList(input, RouteWayPoint::class.java)
        // A flag byte of 1 means latitude then longitude doubles follow. Any other flag leaves the
        // location null without reading any doubles, and an exception while reading also yields
        // null.
        startLocation = if (input.readByte().toInt() == 1) {
            try {
                LatLng(
                    input.readDouble(), input.readDouble()
                )
            } catch (e: Exception) {
                null
            }
        } else null
        endLocation = if (input.readByte().toInt() == 1) {
            try {
                LatLng(
                    input.readDouble(), input.readDouble()
                )
            } catch (e: Exception) {
                null
            }
        } else null
        distanceInMeters = ParcelUtil.readLongObject(input)
        distanceText = ParcelUtil.readNullableString(input)
        durationInSeconds = ParcelUtil.readLongObject(input)
        durationText = ParcelUtil.readNullableString(input)
        typicalDurationInSeconds = ParcelUtil.readLongObject(input)
        delayInSeconds = ParcelUtil.readLongObject(input)
        gpsPath = ParcelUtil.readArrayList(input, LatLng::class.java) ?: mutableListOf()
        trafficEvents = ParcelUtil.readArrayList(input, ApplicationResolver::class.java) ?: mutableListOf()
    }

    abstract fun containsCarModality(): Boolean

    /**
     * Changing the order here or adding a field needs the same change in the Parcel constructor,
     * otherwise every later value is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtil.writeNullableString(id, dest)
        // index is a non-null Int, so it is always written as present: flag 1 followed by the
        // value.
        dest.writeByte(1.toByte())
        dest.writeInt(index)
        ParcelUtil.writeNullableString(startAddress, dest)
        ParcelUtil.writeNullableString(endAddress, dest)
        wayPoints?.let { list ->
            dest.writeByte(1.toByte())
            dest.writeList(list)
        } ?: dest.writeByte(0.toByte())
        // Writes flag 1 then latitude and longitude, or just flag 0 when null, matching the
        // two-doubles-or-nothing read in the constructor.
        startLocation?.let { list ->
            dest.writeByte(1.toByte())
            try {
                dest.writeDouble(list.latitude)
                dest.writeDouble(list.longitude)
            } catch (e: Exception) {
            }
        } ?: dest.writeByte(0.toByte())
        endLocation?.let { destination ->
            dest.writeByte(1.toByte())
            try {
                dest.writeDouble(destination.latitude)
                dest.writeDouble(destination.longitude)
            } catch (e: Exception) {
            }
        } ?: dest.writeByte(0.toByte())
        // The non-null Long fields are likewise always flagged as present before their value.
        dest.writeByte(1.toByte())
        dest.writeLong(distanceInMeters)
        ParcelUtil.writeNullableString(distanceText, dest)
        dest.writeByte(1.toByte())
        dest.writeLong(durationInSeconds)
        ParcelUtil.writeNullableString(durationText, dest)
        dest.writeByte(1.toByte())
        dest.writeLong(typicalDurationInSeconds)
        dest.writeByte(1.toByte())
        dest.writeLong(delayInSeconds)
        gpsPath?.let { path ->
            dest.writeByte(1.toByte())
            dest.writeList(path)
        } ?: dest.writeByte(0.toByte())
        trafficEvents?.let { events ->
            dest.writeByte(1.toByte())
            dest.writeList(events)
        } ?: dest.writeByte(0.toByte())
    }
}
