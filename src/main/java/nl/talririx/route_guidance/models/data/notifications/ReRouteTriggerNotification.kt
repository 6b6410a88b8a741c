package nl.talririx.route_guidance.models.data.notifications

import com.google.gson.annotations.SerializedName
import nl.talririx.route_guidance.models.data.events.RerouteTriggerEvent

/** A REROUTE_TRIGGER message. */
class ReRouteTriggerNotification(
    @SerializedName("event")
    val event: RerouteTriggerEvent
)
