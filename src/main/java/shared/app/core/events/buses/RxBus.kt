package shared.app.core.events.buses

import android.location.Location
import app.eventbus.EventBus
import app.location4.primaryLocation

/** The buses the legacy fragments subscribe to by these names. */
object RxBus {
    /** Locations at most every 25 m: LocationFlows' primary location bus ("Location25M"). */
    @JvmStatic
    val bus25M: EventBus<Location> get() = primaryLocation

    /** The legacy overlay's bus by its first name: the 25 m location bus. */
    @JvmStatic
    fun getInstance(): EventBus<Location> = bus25M

    /** The first-generation onboarding's location-permission answers (SignInSubject). */
    @JvmField
    val bus: Lazy<SignInSubject> = lazy { SignInSubject() }
}
