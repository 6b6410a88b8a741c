package parkingguidance

import android.content.Context
import app.notification.PreferenceKeys
import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdvice
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest

/**
 * Shared state of the parking guidance on the route select screen: whether the guidance is on
 * (the config's socrates flag, stored by the config task), the last route request and parking
 * advice it worked from, and the lead generators that the screen clears when it goes away.
 */
object ParkingGuidanceState {
    val leadGenerators: MutableList<Any> = mutableListOf()

    var lastRequest: CalculateRouteRequest? = null

    var lastAdvice: ParkingsTripAdvice? = null

    fun isEnabled(context: Context): Boolean = PreferenceKeys.socratesParkingGuidanceEnabled.getBoolean(context)
}
