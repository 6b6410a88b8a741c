package nl.talririx.route_guidance.models.data.payloads

import com.google.gson.annotations.SerializedName
import nl.talririx.route_guidance.models.data.Route
import nl.talririx.route_guidance.models.enums.EventTypes

/** The route to guide and the event types the client subscribes to. */
class InitPayload(
    @SerializedName("route")
    val route: Route,
    @SerializedName("subscriptions")
    val subscriptions: List<EventTypes>
)
