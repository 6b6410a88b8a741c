package nl.talririx.models.eventbuses

import app.eventbus.EventBus

/** The PDA-initialised bus of [ColruytPDABusKt], under the top-level name Kotlin callers use. */
val busColruytPDAInitialized: EventBus<Boolean> get() = ColruytPDABusKt.getBusColruytPDAInitialized()
