/*
 * Room entity recording when a commute starts and its starting destination group, keyed by start
 * date.
 */
package app.commute

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import nl.talririx.fmcore.data.enums.DestinationGroup

@Entity
data class CommuteInformation(
    @PrimaryKey
    val startDate: Calendar,
    val startLocationGroup: DestinationGroup
)
