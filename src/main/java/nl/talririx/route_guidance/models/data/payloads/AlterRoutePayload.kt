package nl.talririx.route_guidance.models.data.payloads

import com.google.gson.annotations.SerializedName
import nl.talririx.route_guidance.models.data.Route

/** A route that replaces the guided one, from part [partIndex] on. */
class AlterRoutePayload(
    @SerializedName("replace")
    val replace: Boolean,
    @SerializedName("part_index")
    val partIndex: Int,
    @SerializedName("route")
    val route: Route
)
