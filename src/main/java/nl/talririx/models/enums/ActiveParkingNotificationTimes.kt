package nl.talririx.models.enums

import nl.talririx.R

/** The intervals (minutes) at which a running parking session is announced. */
enum class ActiveParkingNotificationTimes(val text: Int, val time: Long) {
    HALF_HOUR(R.string.parking_notification_half_hour, 30L),
    HOUR(R.string.parking_notification_hour, 60L),
    TWO_HOURS(R.string.parking_notification_two_hours, 120L);

    companion object {
        /** The interval of [time] minutes; an hour when none matches. */
        @JvmStatic
        fun fromTime(time: Long): ActiveParkingNotificationTimes = values().firstOrNull { it.time == time } ?: HOUR

        /** The interval whose label is [text]; an hour when none matches. */
        @JvmStatic
        fun fromValue(text: Int): ActiveParkingNotificationTimes = values().firstOrNull { it.text == text } ?: HOUR
    }
}
