package speed

import android.location.Location
import app.location4.SpeedFlows
import location.speedKmh

/** The speed last shown to the driver, km/h. */
val lastSpeed: Int get() = SpeedFlows.liveSpeed.value

object SpeedUtils {
    fun speedKmh(location: Location): Float = location.speedKmh()
}
