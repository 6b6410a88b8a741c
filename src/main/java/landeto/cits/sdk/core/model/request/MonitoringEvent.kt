/*
 * Holds one monitored event: its location, its start time in milliseconds, and an optional id and
 * heading.
 */
package landeto.cits.sdk.core.model.request

import android.location.Location

data class MonitoringEvent @JvmOverloads constructor(
    val id: String? = null,
    val location: Location,
    val startTime: Long,
    val heading: Int? = null
)
