@file:JvmName("LaneGuidanceBus")

package nl.talririx.models.eventbuses

import app.eventbus.EventBus

/**
 * The payload is a plain Int, so no type limits which values are valid.
 */
val BusLaneGuidanceState: EventBus<Int> by lazy { createLaneGuidanceStateBus() }

/** Builds the bus; BusLaneGuidanceState holds the one the app uses. */
fun createLaneGuidanceStateBus(): EventBus<Int> = EventBus("LaneGuidanceState", 1)
