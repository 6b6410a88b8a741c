package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

/**
 * Bus for reports that should be avoided
 */
object AvoidReportBus {

    /**
     * Subscribe on this bus when you are interested in Reports that should be avoided
     */
    @JvmStatic
    val busAvoidReport: EventBus<ReportAvoidanceBus> by lazy { create() }

    /** Builds the bus; busAvoidReport holds the one the app uses. */
    fun create(): EventBus<ReportAvoidanceBus> = EventBus("AvoidReportEvent", 1)
}
