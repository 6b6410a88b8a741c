package nl.talririx.local_notifications.helper.validator

import nl.talririx.local_notifications.model.ScheduledNotification

/** Decides whether a notification is meant for this user and whether any may be scheduled now. */
interface ScheduledNotificationTargetValidator {
    fun areTargetPropertiesValid(notification: ScheduledNotification): Boolean
    fun isAllowedToScheduleForTarget(): Boolean
}
