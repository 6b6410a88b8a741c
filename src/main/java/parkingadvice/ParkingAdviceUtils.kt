package parkingadvice

import android.location.Location
import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdvice

/** Helpers for a parking advice of a trip. */
object ParkingAdviceUtils {

    /** The advised parking's location; null when the advice gives none. */
    @JvmStatic
    fun location(advice: ParkingsTripAdvice): Location? = advice.parking.parsedLocation
}
