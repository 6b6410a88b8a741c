/*
 * Wraps a MapLibre DirectionsRoute as a NavigationRoute that can travel in a Parcel. The route
 * constructor copies distance, duration and typical duration into whole-number fields. The parcel
 * constructor and writeToParcel hand all parcel work to the NavigationRoute superclass, and
 * CREATOR rebuilds instances from a Parcel through that constructor.
 */
package nl.talririx.fmcore.models.data.routes

import android.os.Parcel
import android.os.Parcelable
import nl.talririx.fmcore.data.routes.NavigationRoute
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute

/**
 * [NavigationRoute] implementation for the [DirectionsRoute].
 */
class MapLibreNavigationRoute : NavigationRoute<DirectionsRoute>, Parcelable {

    /**
     * Convert a [DirectionsRoute] to a [NavigationRoute].
     *
     * @param route [DirectionsRoute]
     */
    constructor(route: DirectionsRoute) {
        nativeRoute = route
        // toLong drops the fraction, so a distance of 1234.9 becomes 1234.
        distanceInMeters = route.distance().toLong()
        durationInSeconds = route.duration().toLong()
        // A route with no typical duration gets 0 here.
        typicalDurationInSeconds = route.durationTypical()?.toLong() ?: 0
    }

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Two routes are equal when their [nativeRoute]s are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            // Only the wrapped route is compared; the distance and duration fields play no part.
            other is MapLibreNavigationRoute -> other.nativeRoute == nativeRoute
            else -> false
        }
    }

    override fun containsCarModality(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<MapLibreNavigationRoute> {
        override fun createFromParcel(parcel: Parcel): MapLibreNavigationRoute {
            return MapLibreNavigationRoute(parcel)
        }

        override fun newArray(size: Int): Array<MapLibreNavigationRoute?> {
            return arrayOfNulls(size)
        }
    }

}
