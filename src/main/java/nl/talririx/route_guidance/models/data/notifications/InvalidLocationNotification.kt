package nl.talririx.route_guidance.models.data.notifications

import com.google.gson.annotations.SerializedName
import nl.talririx.route_guidance.models.data.events.InvalidLocationEvent

/** An INVALID_LOCATION_STATE_EVENT message. */
class InvalidLocationNotification(
    @SerializedName("event")
    val event: InvalidLocationEvent
)
