package nl.talririx.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.models.enums.ReportType

object ReportedBus {
    val busUserReported: EventBus<Boolean> by lazy { EventBus("busUserReported", 0) }
    val busUserReportedEvent : EventBus<UserReportedEvent> by lazy { EventBus("busUserReportedEvent", 1) }

    /**
     * A plain class, not a data class, so equality is by identity.
     */
    class UserReportedEvent(val timestamp : Long, val type: ReportType)
}
