package app.notifications

/** The end-of-trip notifications (DefaultEndOfTripNotificationManager) under the name some callers use. */
typealias NotificationHelper = DefaultEndOfTripNotificationManager
