/*
 * Sets the caller's shared flag when the user is within 1000 of the parking location, in whatever
 * units LocationUtil.isWithinDistance uses. Once set, the flag stays true across later calls; the
 * caller reads it through the shared BooleanRef.
 */
package app.car.callbacks

import android.location.Location
import location.LocationUtil
import kotlin.jvm.internal.Ref
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Session

class SessionCheckCallback(private val arrived: Ref.BooleanRef) : (Location, Parking4411Location, Parking4411Session) -> Unit {
    override fun invoke(userLoc: Location, parkingLoc: Parking4411Location, session: Parking4411Session) {
        val skipDueToParkingStart = LocationUtil.isWithinDistance(
            userLoc,
            parkingLoc.location,
            1000
        )
        if (skipDueToParkingStart) {
            arrived.element = true
        }
    }
}
