/*
 * Holds one lazily made bus that carries reports to dismiss.
 */
package nl.talririx.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.data.model.reports.BaseReport

object OverlayReportBus {
    val busDismissReport: EventBus<BaseReport> by lazy { EventBus("BusDismissReport", 0) }
}
