package warning

import app.eventbus.EventBus
import di.ServiceHolder
import di.WarningLevel

/**
 * The data-warning bus ("DataWarning") that ServiceHolder holds, typed with its level.
 */
@Suppress("UNCHECKED_CAST")
val dataWarningStateBus: EventBus<WarningLevel>
    get() = ServiceHolder.secondaryLazy.value as EventBus<WarningLevel>
