/*
 * Keeps the current location and a bounded history of earlier ones. Replacing currentLocation
 * pushes the old value into the history, which previousLocations exposes as a copy.
 */
package landeto.cits.sdk.core.utils

import android.location.Location
import java.util.ArrayList
import java.util.Collections

object LocationInfo {
    @JvmStatic
    var currentLocation: Location? = null
        set(value) {
            // Setting the same value again adds nothing, and a null old value is not recorded.
            if (field != value) {
                field?.let {
                    addPreviousLocation(it)
                }
                field = value
            }
        }

    private val locations = Collections.synchronizedList(ArrayList<Location>())

    @JvmStatic
    val previousLocations: ArrayList<Location>
        get() = ArrayList(locations)

    @JvmStatic
    @Synchronized
    private fun addPreviousLocation(location: Location) {
        // Only locations with a bearing are kept, at most 20, newest first
        if (location.hasBearing()) {
            locations.add(0, location)
            if (locations.size > 20) {
                locations.remove(locations.last())
            }
        }
    }
}
