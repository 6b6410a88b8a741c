package nl.talririx.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.models.enums.ReportType

object ReportedBus {
    val busUserReported: EventBus<Boolean> by lazy { createUserReportedBus() }
    val busUserReportedEvent : EventBus<UserReportedEvent> by lazy { EventBus("busUserReportedEvent", 1) }

    /** The bus of the user's own reports (true once one is sent), as [busUserReported] holds it. */
    @JvmStatic
    fun createUserReportedBus(): EventBus<Boolean> = EventBus("busUserReported", 0)

    /**
     * A plain class, not a data class, so equality is by identity.
     */
    class UserReportedEvent(val timestamp : Long, val type: ReportType)
}
