package landeto.cits.sdk.core.interfaces

import android.location.Location

/**
 * A source of locations for the GPS task: the SDK's own location manager or one the app hands in.
 */
interface CITSLocationProvider {
    fun start(locationCallback: (Location) -> Unit)

    fun stop()
}
