package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.data.telvavex.EarlyWarning

/**
 * Keeps the notification related BusEvents
 */
object AppNotificationBus {

    /**
     * Subscribe on this bus when you are interested in notifications
     */
    @JvmStatic
    val BusNotificationEvent: EventBus<NotificationEvent?> by lazy { createNotificationEventBus() }

    /** Builds the bus; BusNotificationEvent holds the one the app uses. */
    fun createNotificationEventBus(): EventBus<NotificationEvent?> = EventBus("BusNotificationEvent", 1)

    /**
     * Subscribe on this bus when you are interested in notifications when
     * you come in distance with early warnings
     */
    @JvmStatic
    val BusEarlyWarningNotificationEventAA: EventBus<EarlyWarning?> by lazy {
        // The payload is nullable, as on BusNotificationEvent and BusAtReportLocationEvent, so
        // null can be posted and subscribers must handle it. Like those buses, this one uses
        // replayToSize = 1.
        createEarlyWarningNotificationEventAABus()
    }

    /** Builds the bus; BusEarlyWarningNotificationEventAA holds the one the app uses. */
    fun createEarlyWarningNotificationEventAABus(): EventBus<EarlyWarning?> = EventBus("BusEarlyWarningNotificationEventAA", 1)

    /**
     * Subscribe on this bus when you are interested to know when we are at a report
     * location
     */
    @JvmStatic
    val BusAtReportLocationEvent: EventBus<BaseReport?> by lazy { EventBus("BusAtReportLocationEvent", 1) }

    /**
     * Subscribe on this bus when you are interested in alerted reports. These
     * reports are the subset of reports that are being alerted about.
     */
    @JvmStatic
    val BusAlertedReports: EventBus<Collection<AlertedReport>> by lazy { createAlertedReportsBus() }

    /** Builds the bus; BusAlertedReports holds the one the app uses. */
    @JvmStatic fun createAlertedReportsBus(): EventBus<Collection<AlertedReport>> = EventBus("BusAlertedReports", 0)

    /**
     * Subscribe on this bus if you are only interested when we are close in time with an Early Warning
     */
    @JvmStatic
    val BusEarlyWarningNotification: EventBus<EarlyWarningNotification?> by lazy {
        // Null clears the active warning; replayToSize is 0, as for BusAlertedReports. The bus is
        // created lazily on first access and shared by all subscribers.
        createEarlyWarningNotificationBus()
    }

    /** Whether a signal shows while the screen is in landscape (the map screen turns its overlay upside down then). */
    @JvmStatic
    val LandscapeSignalActive: EventBus<Boolean> by lazy { EventBus("LandscapeSignalActive", 0) }

    /** Builds the bus; BusEarlyWarningNotification holds the one the app uses. */
    @JvmStatic fun createEarlyWarningNotificationBus(): EventBus<EarlyWarningNotification?> = EventBus("BusEarlyWarningNotification", 0)
}
