package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.data.model.reports.Incident

object RoadClosureValidationBus {
    data class Event(
        val roadClosure: Incident,
        val isAdded: Boolean,
    )

    /**
     * The factory is private, so the lazy property below is the only instance, created on first
     * access.
     */
    private fun createRoadClosureValidationBus() = EventBus<Event>("BusRoadClosureValidation", 0)
    val busRoadClosureValidation by lazy { createRoadClosureValidationBus() }
}
