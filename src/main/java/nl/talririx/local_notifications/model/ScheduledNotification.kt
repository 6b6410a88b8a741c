package nl.talririx.local_notifications.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A local notification shown at [startDateTime] (ISO-8601 local date-time, e.g. 2024-05-01T09:00)
 * and then every [intervalNumber] [intervalUnit]s; NONE shows it once. Title and description hold
 * one text per language code. [targetUsers] maps a user property to the value it must have.
 */
@Entity
data class ScheduledNotification(
    @PrimaryKey val id: String,
    val title: Map<String, String>,
    val description: Map<String, String>,
    val deeplink: String,
    val campaign: String,
    val tag: String,
    val startDateTime: String,
    val intervalUnit: IntervalUnit,
    val intervalNumber: Int,
    val targetUsers: Map<String, Boolean>,
) {
    enum class IntervalUnit { NONE, MINUTES, HOURS, DAY, WEEK, MONTH, YEAR }
}
