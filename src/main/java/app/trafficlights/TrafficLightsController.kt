package app.trafficlights

import kotlinx.coroutines.flow.MutableStateFlow

/** The traffic lights ahead, as the last update listed them (app.talvera.ui.DispatchingCallback kind 10); none at first. */
class TrafficLightsController {
    val trafficLights = MutableStateFlow<List<*>>(emptyList<Any?>())
}
