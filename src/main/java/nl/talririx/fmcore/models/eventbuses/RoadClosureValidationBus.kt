package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.data.model.reports.Incident

object RoadClosureValidationBus {
    data class Event(
        val roadClosure: Incident,
        val isAdded: Boolean,
    )

    /**
     * The lazy property below holds the app's one instance, created on first access.
     */
    @JvmStatic
    fun createRoadClosureValidationBus() = EventBus<Event>("BusRoadClosureValidation", 0)
    val busRoadClosureValidation by lazy { createRoadClosureValidationBus() }
}
