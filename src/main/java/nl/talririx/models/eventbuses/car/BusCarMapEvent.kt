package nl.talririx.models.eventbuses.car

import app.eventbus.EventBus

object BusCarMapEvent {

    enum class CarMapEvent { MAP_PADDING_CHANGED }

    /**
     * Created when the object first initializes, unlike the lazily built buses elsewhere.
     */
    val carMapEventBus = EventBus<CarMapEvent>("CarMapEvent", 0)
}
