/*
 * Turns repository notifications into alarms. scheduleNotifications fetches the list and passes
 * each notification to scheduleNotification. That method asks nextShowing for the first time after
 * the provider's now, converts it from local time to epoch milliseconds in the device's zone, and
 * sets a wake-up alarm with the notification's PendingIntent.
 */
package nl.talririx.local_notifications.scheduler

import android.app.AlarmManager
import android.content.Context
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException
import javax.inject.Inject
import nl.talririx.local_notifications.model.ScheduledNotification
import nl.talririx.local_notifications.model.ScheduledNotification.IntervalUnit
import nl.talririx.local_notifications.provider.CurrentDateProvider
import nl.talririx.local_notifications.provider.PendingIntentProvider
import nl.talririx.local_notifications.repository.ScheduledNotificationsRepository

/**
 * Schedules each notification at its start time, or, for a repeating one whose start has passed,
 * at the first repetition after now. A one-off notification whose time has passed is not scheduled.
 */
class DefaultNotificationScheduler @Inject constructor(
    private val context: Context,
    private val dateProvider: CurrentDateProvider,
    private val scheduledNotificationsRepository: ScheduledNotificationsRepository,
    private val alarmManager: AlarmManager,
    private val pendingIntentProvider: PendingIntentProvider,
) : NotificationScheduler {

    override suspend fun scheduleNotifications() {
        // The Boolean from each call is dropped, so notifications with no showing left are skipped
        // without notice.
        scheduledNotificationsRepository.getScheduledNotifications().forEach { scheduleNotification(it) }
    }

    override fun scheduleNotification(notification: ScheduledNotification): Boolean {
        val next = nextShowing(notification, dateProvider.now()) ?: return false
        // The local time is read in the device's zone as it is at scheduling time.
        val triggerAt = next.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // RTC_WAKEUP wakes the device. set() lets Android deliver the alarm somewhat later than
        // triggerAt.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntentProvider.getPendingIntent(notification))
        return true
    }

    companion object {
        /** The first showing of [notification] after [now], or null when there is none. */
        fun nextShowing(notification: ScheduledNotification, now: LocalDateTime): LocalDateTime? {
            var time = try {
                // A start that does not parse as an ISO local date-time gives null, so
                // scheduleNotification returns false.
                LocalDateTime.parse(notification.startDateTime)
            } catch (e: DateTimeParseException) {
                return null
            }
            val n = notification.intervalNumber.toLong()
            // A zero or negative interval counts as one-off: the start is used only if it is
            // strictly after now.
            if (notification.intervalUnit == IntervalUnit.NONE || n <= 0) {
                return time.takeIf { it.isAfter(now) }
            }
            val start = time
            var steps = 0L
            // Steps forward until the time is strictly after now. For example, with a start of
            // 2024-05-01T09:00, DAY, n=2 and now at 2024-05-04T10:00, the loop goes to 05-03
            // 09:00, which is not after now, and then to 05-05 09:00, which is returned.
            while (!time.isAfter(now)) {
                steps++
                time = when (notification.intervalUnit) {
                    IntervalUnit.MINUTES -> time.plusMinutes(n)
                    IntervalUnit.HOURS -> time.plusHours(n)
                    IntervalUnit.DAY -> time.plusDays(n)
                    IntervalUnit.WEEK -> time.plusWeeks(n)
                    // Months are counted from the start, not the last value, so the day of month
                    // does not drift. With a start of Jan 31, n=1 and now at Mar 15 2024, step 1
                    // gives Feb 29 and step 2 gives Mar 31. Chaining from Feb 29 would have given
                    // Mar 29.
                    IntervalUnit.MONTH -> start.plusMonths(n * steps)
                    IntervalUnit.YEAR -> time.plusYears(n)
                    // This branch is never reached, because NONE returned earlier; it only makes
                    // the when exhaustive.
                    IntervalUnit.NONE -> return null
                }
            }
            return time
        }
    }
}
