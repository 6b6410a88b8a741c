package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * House all the Android Auto - EventBuses
 */
object AndroidAutoEventBus {

    /**
     * Subscribe on this bus if you want to know when the
     * Android Auto mode has been set to Dark mode
     */
    @JvmStatic
    val busAndroidAutoDarkMode: EventBus<Boolean> by lazy { EventBus("AndroidAutoDarkModeBus", 0) }

    /**
     * Subscribe on this bus if you want to know when the
     * Android Auto service has been started or stopped
     */
    @JvmStatic
    val busAndroidAutoServiceActive: EventBus<Boolean> by lazy { EventBus("AndroidAutoServiceActiveBus", 0) }

    /**
     * Subscribe on this bus if you want to know when the
     * Android Auto service wants a notification for a report to rate
     */
    @JvmStatic
    val busAndroidAutoWantsNotificationForRatingReport: EventBus<BaseReport> by lazy {
        // Created on first access. Kotlin's default lazy mode is synchronized, so concurrent first
        // reads still share one instance. Unlike busAndroidAutoInvalidate, which uses replayToSize
        // = 1, this bus uses replayToSize = 0, like the other Android Auto buses here.
        createAndroidAutoWantsNotificationForRatingReportBus()
    }

    @JvmStatic
    fun createAndroidAutoWantsNotificationForRatingReportBus() = EventBus<BaseReport>("AndroidAutoWantsNotificationForReport", 0)

    /**
     * Subscribe on this bus if you want to know when the
     * Android Auto car connection changes
     */
    @JvmStatic
    val busAndroidAutoCarConnection: EventBus<Int> by lazy { EventBus("AndroidAutoCarConnection", 0) }

    /**
     * Subscribe on this bus if you want to be invalidated
     * Android Auto state has been changed
     */
    @JvmStatic
    val busAndroidAutoInvalidate: EventBus<Boolean> by lazy { createAndroidAutoInvalidateBus() }

    /** Builds the invalidate bus (replays the last value); the lazy above and its Java initializer call it. */
    @JvmStatic
    fun createAndroidAutoInvalidateBus(): EventBus<Boolean> = EventBus("AndroidAutoInvalidate", 1)
}
