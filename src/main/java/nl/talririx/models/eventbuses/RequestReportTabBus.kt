/*
 * Holds one lazily made bus that carries ReportScreen requests for the report tab.
 */
package nl.talririx.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.models.enums.ReportScreen

object RequestReportTabBus {
    val busRequestReportTab: EventBus<ReportScreen> by lazy { EventBus("requestReportTab", 0) }
}
