package nl.talririx.models.eventbuses.car

import app.eventbus.EventBus

object BusCarMapEvent {

    /** What the bus carries: the renderer's map events, and the car map screen's NewView and DestinationReached. */
    sealed interface Event

    enum class CarMapEvent : Event { MAP_PADDING_CHANGED }

    data object NewView : Event

    data class DestinationReached(val destinationName: String) : Event

    /**
     * Created when the object first initializes, unlike the lazily built buses elsewhere.
     */
    val carMapEventBus = EventBus<Event>("CarMapEvent", 0)
}
