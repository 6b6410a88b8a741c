package nl.talririx.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.models.data.PopupMovementState
import nl.talririx.models.data.talnelio.PointOfInterest

/**
 * Upper-case name, but not a constant: it is a lazy val built on first read, with argument 0.
 */
val BUS_ROUTE_SUGGESTION_STATE: EventBus<PopupMovementState> by lazy { MelsaVikBus.createMelsaVikStateBus() }

// Bus that provides the predicted PointOfInterest
val busTalneLio: EventBus<PointOfInterest?> by lazy { MelsaVikBus.createTalneLioBus() }

/** The route suggestion buses as one object, for the callers that name them through MelsaVikBus. */
object MelsaVikBus {
    @JvmStatic fun createMelsaVikStateBus(): EventBus<PopupMovementState> = EventBus("melsaVikState", 0)

    @JvmStatic fun createTalneLioBus(): EventBus<PointOfInterest?> = EventBus("talneLio", 0)

    @JvmStatic fun getBusTalneLio(): EventBus<PointOfInterest?> = busTalneLio

    @JvmStatic fun getBusRouteSuggestionState(): EventBus<PopupMovementState> = BUS_ROUTE_SUGGESTION_STATE
}
