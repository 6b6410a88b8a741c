package nl.talririx.route_guidance.models.data.notifications

import com.google.gson.annotations.SerializedName
import nl.talririx.route_guidance.models.data.ETA

/** An ETA_EVENT message: the new arrival estimates. */
class EtaNotification(
    @SerializedName("event")
    val event: ETA
)
