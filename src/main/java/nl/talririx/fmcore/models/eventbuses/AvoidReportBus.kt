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
    val busAvoidReport: EventBus<ReportAvoidanceBus> by lazy { EventBus("AvoidReportEvent", 1) }
}
