package app.common.data.streams.bus

import app.eventbus.EventBus
import app.location4.LocationFlows

/** The Location250M bus (app.location4.LocationFlowsKt's headingValue delegate): it tells of each new heading of the driver. */
val bus250M: EventBus<Float> get() = LocationFlows.headingValue
