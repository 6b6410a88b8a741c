package landeto.cits.sdk.core.model.response.generalObjects

import org.json.JSONObject

/**
 * The "metadata.VMS" part of a matrix sign event: the portal it stands on (commonID) and its
 * neighbours on the road (predecessorId, successorId).
 */
class VMS(
    var commonID: String,
    var redRing: Boolean,
    var flashing: Boolean,
    var laneClosureLength: Int,
    var predecessorId: String,
    var successorId: String
) {
    constructor(root: JSONObject) : this(
        root.optString("commonID"),
        root.optBoolean("redRing"),
        root.optBoolean("flashing"),
        root.optInt("laneClosureLength"),
        root.optString("predecessorId"),
        root.optString("successorId")
    )
}
