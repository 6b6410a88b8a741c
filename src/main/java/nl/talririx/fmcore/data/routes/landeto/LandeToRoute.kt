/*
 * Represents a navigation route whose extra data is a serialized travel-time model, written to and
 * read from a parcel after the base route's own fields. Car modality checks, traffic event items
 * and equality all come from that model, while the start and end points come from the inherited
 * GPS path and the matching setters ignore their input. The CREATOR lets Android rebuild instances
 * from a parcel.
 */
package nl.talririx.fmcore.data.routes.landeto

import android.os.Parcel
import android.os.Parcelable
import be.landeto.commons.http.model.trafficevents.TrafficEvent2
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithRouteInformation
import com.google.android.gms.maps.model.LatLng
import nl.talririx.fmcore.data.routes.NavigationRoute
import zn.TrafficEventItem

class LandeToRoute : NavigationRoute<Any> {
    var travelTime: PersonalTravelTimeWithRouteInformation?
        private set
    private var trafficEvents: List<TrafficEventItem>? = null

    /**
     * Restores a route, including its travel time model, from a parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        trafficEvents = ArrayList()
        // Read after super(parcel) has consumed the base fields, matching the write order in
        // writeToParcel.
        travelTime = parcel.readSerializable() as PersonalTravelTimeWithRouteInformation
    }

    override fun containsCarModality(): Boolean {
        // Only an exact "car" entry counts; a missing travel time or modality list gives false.
        return travelTime?.modalities?.contains("car") ?: false
    }

    override fun setTrafficEvents(trafficEvents: List<TrafficEventItem>) {
        this.trafficEvents = trafficEvents
    }

    override fun getTrafficEvents(): List<TrafficEventItem> {
        // We only want these traffic events
        val validFreeTextCategory = listOf(1, 2, 3, 4)

        // Get the list of traffic events
        val trafficEventItems: MutableList<TrafficEventItem> = ArrayList()
        val trafficEvents: List<TrafficEvent2>? = travelTime?.trafficEvents

        // Keeps events whose category code is 1 to 4, and drops an event with code 5 or no code. A
        // kept event on road "A12" heading "north" gets the title "A12 - north".
        trafficEvents?.filter {
            it?.CategoryCode != null && validFreeTextCategory.contains(it.CategoryCode)
        }?.forEach { trafficEvent ->
            trafficEventItems.add(TrafficEventItem(
                LatLng(trafficEvent.position.coordinate.latitude, trafficEvent.position.coordinate.longitude),
                trafficEvent.FreeText.Road + " - " + trafficEvent.FreeText.Direction,
                trafficEvent.FreeText.TrafficMessage
            ))
        }
        // Empty, never null, when there is no travel time or no matching event.
        return trafficEventItems
    }

    /**
     * Returns the first point of the GPS path.
     *
     * @return LatLng start location.
     */
    override fun getStartLocation(): LatLng {
        // first() throws on an empty GPS path, and so does last() below.
        return gpsPath.first()
    }

    /**
     * Returns the last point of the GPS path.
     *
     * @return LatLng end location.
     */
    override fun getEndLocation(): LatLng {
        return gpsPath.last()
    }

    override fun setStartLocation(startLocation: LatLng) {

    }

    override fun setEndLocation(endLocation: LatLng) {

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeSerializable(travelTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LandeToRoute) {
            return false
        }
        // Only the travel-time models are compared, not the inherited route fields.
        return travelTime == other.travelTime
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR = LandeToRouteCreator()
    }

    class LandeToRouteCreator : Parcelable.Creator<LandeToRoute?> {
        override fun createFromParcel(parcel: Parcel): LandeToRoute {
            return LandeToRoute(parcel)
        }

        override fun newArray(size: Int): Array<LandeToRoute?> {
            return arrayOfNulls(size)
        }
    }
}
