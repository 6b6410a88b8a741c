/*
 * Holds one alert given to the user, with its location, timestamp and optional text. Its id is a
 * random UUID unless one is passed in.
 */
package landeto.cits.sdk.core.model.request

import android.location.Location
import java.util.UUID

data class MonitoringAlert @JvmOverloads constructor(
    val id: String = UUID.randomUUID().toString(),
    val userLocation: Location,
    val timestamp: Long,
    val description: String? = null
)
