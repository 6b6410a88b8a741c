package nl.talririx.route_guidance.models.data.events

import com.google.gson.annotations.SerializedName

/** The server could not place the vehicle on the route; [reason] tells why. */
class InvalidLocationEvent(
    @SerializedName("reason")
    val reason: Int
)
