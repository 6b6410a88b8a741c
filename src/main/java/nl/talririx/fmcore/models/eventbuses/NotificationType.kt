/*
 * The four kinds of change that a NotificationEvent reports for its report.
 */
package nl.talririx.fmcore.models.eventbuses

enum class NotificationType {
    ALERTED,
    UPDATED,
    REMOVED,
    RESHOW
}
