/*
 * Holds two lazily created event buses, one carrying BaseReport values and one carrying Boolean
 * values, each built on first read of its property. The public @JvmStatic factories return a new
 * bus per call, not the shared instance.
 */
package nl.talririx.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.data.model.reports.BaseReport

object VerifyReportBus {
    val busVerifyReport: EventBus<BaseReport> by lazy { createBusVerifyReport() }
    @JvmStatic fun createBusVerifyReport(): EventBus<BaseReport> {
        return EventBus("BusVerifyReport", 0)
    }

    val busVerifyCompleted: EventBus<Boolean> by lazy { createBusVerifyCompleted() }
    @JvmStatic fun createBusVerifyCompleted(): EventBus<Boolean> {
        return EventBus("BusVerifyCompleted", 0)
    }
}
