/*
 * Query defaults: a window starting two years before construction time, page 1, 20 items per page.
 */
package parking.ui

import org.joda.time.DateTime

data class ParkingHistoryState(
    val since: DateTime = DateTime.now().minusYears(2),
    val page: Int = 1,
    val size: Int = 20
)
