package nl.talririx.parking.domain.bus

import app.eventbus.EventBus

/**
 * Bus for updates of the parking state
 */
val bus4411Update: EventBus<Parking4411Update> by lazy { EventBus<Parking4411Update>("Bus4411Update", 0) }
