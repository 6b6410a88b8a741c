@file:JvmName("MelsaVikBus")

package nl.talririx.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.models.data.PopupMovementState
import nl.talririx.models.data.talnelio.PointOfInterest

/**
 * Upper-case name, but not a constant: it is a lazy val built on first read, with argument 0.
 */
val BUS_ROUTE_SUGGESTION_STATE: EventBus<PopupMovementState> by lazy { EventBus("melsaVikState", 0) }

// Bus that provides the predicted PointOfInterest
val busTalneLio: EventBus<PointOfInterest> by lazy { EventBus("talneLio", 0) }
